// Stand-in for RecyclerView's default item animator as its view-info callbacks see it (minified
// as x0.h_2): pending moves (h) and additions (i), a move (g) and ending a holder's animation (l).
package x0;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class h_2 extends DefaultItemAnimator {
  public final ArrayList<RecyclerView.ViewHolder> h = new ArrayList<>();
  public final ArrayList<RecyclerView.ViewHolder> i = new ArrayList<>();

  public boolean g(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
    return animateMove(holder, fromX, fromY, toX, toY);
  }

  public void l(RecyclerView.ViewHolder holder) {
    endAnimation(holder);
  }
}
