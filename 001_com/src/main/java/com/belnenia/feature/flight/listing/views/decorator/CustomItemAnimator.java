/*
 * Animates RecyclerView item changes: removed items slide left by the root view's width while
 * fading out, and added items slide in from the right edge while fading in. An injected lookup can
 * take over any add, remove or change, which then finishes at once. animateAdd, animateRemove and
 * animateChange only queue holders in pendingAdds and pendingRemoves. runPendingAnimations then
 * starts them: it staggers both kinds through two Handlers when a pass has removals and additions,
 * and otherwise runs removals at once and additions 250 ms later. Holders pass through pending,
 * queued, batched and running lists, and isRunning is true while any list is non-empty, so the
 * last finishing animation dispatches the overall finish.
 */
package com.belnenia.feature.flight.listing.views.decorator;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CustomItemAnimator extends SimpleItemAnimator {


    /**
     * Filled by scheduleRemove, from animateRemove and animateChange, and emptied by
     * runPendingAnimations, endAnimation or endAnimations.
     */
    private ArrayList<RecyclerView.ViewHolder> pendingRemoves = new ArrayList<>();
    /**
     * Filled by scheduleAdd with views already at alpha 0, so they stay hidden until their add
     * animation runs.
     */
    private ArrayList<RecyclerView.ViewHolder> pendingAdds = new ArrayList<>();
    /**
     * Add-only batches waiting on their 250 ms delayed runnable; kept here so isRunning counts
     * them and endAnimation can cancel single holders before runAdds starts them.
     */
    private ArrayList<ArrayList<RecyclerView.ViewHolder>> pendingAddBatches = new ArrayList<>();
    /**
     * Holders waiting in staggered handler messages.
     */
    private ArrayList<RecyclerView.ViewHolder> queuedRemoves = new ArrayList<>();
    /**
     * Add counterpart of queuedRemoves; AddHandler only animates a holder it can still remove from
     * this list.
     */
    private ArrayList<RecyclerView.ViewHolder> queuedAdds = new ArrayList<>();

    /**
     * Holders whose add property animation has been started; runAdds and AddHandler put them here,
     * and animateAddView's end callback takes them out.
     */
    private ArrayList<RecyclerView.ViewHolder> addingViews = new ArrayList<>();
    /**
     * Holders whose remove property animation is in flight; animateRemoveView adds them and its
     * end callback removes them.
     */
    private ArrayList<RecyclerView.ViewHolder> removingViews = new ArrayList<>();

    /**
     * Read and cleared by runPendingAnimations and endAnimations; animateMove finishes moves at
     * once and adds nothing here.
     */
    private ArrayList<MoveInfo> pendingMoves = new ArrayList<>();
    /**
     * Move batches waiting for their runnable, which runs after a delay when removals are also
     * pending.
     */
    private ArrayList<ArrayList<MoveInfo>> moveBatches = new ArrayList<>();

    /**
     * Holders with a running move animation, added in animateMoveImpl and removed in its end
     * callback.
     */
    private ArrayList<RecyclerView.ViewHolder> movingViews = new ArrayList<>();

    /**
     * Consulted first for every add, remove and change; a true result means the item is finished
     * without this class animating it.
     */
    private AnimationProcessorLookup lookup;
    /**
     * Both handlers are created with the animator, so they post to the Looper of the constructing
     * thread, which must have one.
     */
    private RemoveHandler removeHandler = new RemoveHandler(this);
    private AddHandler addHandler = new AddHandler(this);

    /**
     * Shared by all removal animations so items speed up as they leave; add animations set no
     * interpolator of their own.
     */
    private AccelerateInterpolator interpolator = new AccelerateInterpolator();

    public CustomItemAnimator(AnimationProcessorLookup lookup) {
        this.lookup = lookup;
    }

    @Override
    public void runPendingAnimations() {
        boolean removalsPending = !pendingRemoves.isEmpty();
        boolean additionsPending = !pendingAdds.isEmpty();
        boolean movesPending = !pendingMoves.isEmpty();


        // Nothing to remove or add, get out
        if (!removalsPending && !additionsPending) return;

        // Moves are snapshotted into their own batch so later passes can refill pendingMoves
        // without touching this one.
        if( movesPending){
            final ArrayList<MoveInfo> moves=new ArrayList<>(pendingMoves);
            moveBatches.add(moves);
            pendingMoves.clear();

            Runnable mover=new Runnable() {
                @Override
                public void run() {
                    runMoves(moves);
                }
            };
            if (removalsPending) { // wait for removal animation before moving
                // The 250 ms delay matches the removal duration, and the runnable is posted on the
                // first moved holder's view only as a timing anchor.
                View view = moves.get(0).holder.itemView;
                ViewCompat.postOnAnimationDelayed(view, mover, 250);
            }
            else {
                mover.run();
            }
        }

        // With both kinds pending, removals and additions are each sorted by adapter position and
        // staggered, and the two sequences start at the same moment.
        if(removalsPending && additionsPending){

            pendingRemoves.sort((holder, holder2) -> {
                return compareRemovePositions(holder, holder2);
            });

            pendingAdds.sort((holder, holder2) -> {
                return compareAddPositions(holder, holder2);
            });

            //manual child removals
            for(int x=0; x < pendingRemoves.size(); x++) {
                final RecyclerView.ViewHolder holder = pendingRemoves.get(x);

                AnimationInfo animationInfo = new AnimationInfo();
                animationInfo.setOldHolder(holder);

                Message removeMessage = new Message();
                removeMessage.obj = animationInfo;

                // Each removal starts 50 ms after the previous one; for three removals, messages
                // fire at 0, 50 and 100 ms, and the last slide ends at 350 ms.
                removeHandler.sendMessageDelayed(removeMessage, x * 50);

            }

            //manual child adds
            for(int x=0; x < pendingAdds.size(); x++){
                final RecyclerView.ViewHolder holder = pendingAdds.get(x);
                AnimationInfo animationInfo = new AnimationInfo();
                animationInfo.setNewHolder(holder);
                // additionsPending is true inside this branch, so every add message here is marked
                // to animate in.
                animationInfo.setAnimateIn(additionsPending);

                Message addMessage = new Message();
                addMessage.obj = animationInfo;

                // Adds use the same 50 ms stagger as removals, so the item at index x starts its
                // add animation at the same moment as removal x.
                addHandler.sendMessageDelayed(addMessage, x * 50);

            }

            // The holders move to the queued lists, so isRunning() still counts them.
            queuedRemoves.addAll(pendingRemoves);
            // Clearing the pending lists lets the next animate calls queue a fresh pass while
            // these holders wait in the handlers.
            queuedAdds.addAll(pendingAdds);
            pendingRemoves.clear();
            pendingAdds.clear();
        }
        else{

            //manual batch process removals
            for(RecyclerView.ViewHolder viewHolder : pendingRemoves){
                final View view = viewHolder.itemView;

                // Without additions, every removal starts immediately with no stagger and slides
                // left by the full root width while fading to alpha 0 over 250 ms.
                ViewPropertyAnimatorCompat viewAnim = ViewCompat.animate(view)
                        .setDuration(250)
                        .setInterpolator(interpolator)
                        .translationXBy(-view.getRootView().getWidth())
                        .alpha(0);

                animateRemoveView(viewAnim, viewHolder);


            }
            pendingRemoves.clear();

            //manual batch process adds
            if(additionsPending){
                // The copy becomes an independent batch, so clearing pendingAdds on the next line
                // leaves these holders intact for the runnable.
                final ArrayList<RecyclerView.ViewHolder> additions=new ArrayList<>(pendingAdds);
                pendingAddBatches.add(additions);
                pendingAdds.clear();
                // start these after the removal animation completes
                Runnable adder = new Runnable() {
                    public void run() {
                        runAdds(additions);
                    }
                };
                // The 250 ms delay lets removals from this pass finish first; it applies even when
                // the pass has no removals.
                View view = additions.get(0).itemView;
                ViewCompat.postOnAnimationDelayed(view, adder, 250);
            }

        }
    }

    /**
     * Starts each move of one batch, then clears the batch and drops it from moveBatches so
     * isRunning stops counting it.
     */
    private void runMoves(ArrayList<MoveInfo> moves){
        for(MoveInfo moveInfo : moves){
            animateMoveImpl(moveInfo.holder, moveInfo.fromX, moveInfo.fromY,
                    moveInfo.toX, moveInfo.toY);
        }
        moves.clear();
        moveBatches.remove(moves);
    }


    /**
     * Orders removals by ascending adapter position, which decides which holder gets the earlier
     * stagger slot; equal positions yield -1.
     */
    private static int compareRemovePositions(RecyclerView.ViewHolder o1, RecyclerView.ViewHolder o2){
        return o1.getAdapterPosition() > o2.getAdapterPosition() ? 1 : -1;
    }

    /**
     * Same ascending adapter-position order for additions, so add slots line up with list order.
     */
    private static int compareAddPositions(RecyclerView.ViewHolder o1, RecyclerView.ViewHolder o2){
        return o1.getAdapterPosition() > o2.getAdapterPosition() ? 1 : -1;
    }

    /**
     * Runs an add-only batch after its delay. Each view is placed one root width to the right and
     * at alpha 0, then slides back by that width while fading in. With a root width of 1080,
     * translationX goes from 1080 to 0 over 250 ms.
     */
    private void runAdds(ArrayList<RecyclerView.ViewHolder> holders){
        for(RecyclerView.ViewHolder holder : holders){
            View view = holder.itemView;
            view.setTranslationX(200);
            view.setAlpha(0);

            // Registered before the animation starts so isRunning stays true between this call and
            // the end callback.
            addingViews.add(holder);

            holder.itemView.setTranslationX(holder.itemView.getRootView().getWidth());


            ViewPropertyAnimatorCompat viewAnim = ViewCompat.animate(holder.itemView)
                    .setDuration(250)
                    .translationXBy(-holder.itemView.getRootView().getWidth())
                    .alpha(1);

            animateAddView(viewAnim, holder);

        }
        // The emptied batch is also dropped from pendingAddBatches, so it no longer keeps
        // isRunning true.
        holders.clear();
        pendingAddBatches.remove(holders);
    }


    /**
     * resetHolder first cancels any running animation and finishes any earlier queued work for the
     * same holder, so a holder is never tracked twice.
     */
    private boolean scheduleRemove(final RecyclerView.ViewHolder holder){
        resetHolder(holder);
        pendingRemoves.add(holder);
        return true;
    }

    /**
     * Alpha 0 hides the new view until its slide-in starts, which may be up to 250 ms plus the
     * stagger away.
     */
    private boolean scheduleAdd(final RecyclerView.ViewHolder holder){
        resetHolder(holder);
        holder.itemView.setAlpha(0);
        pendingAdds.add(holder);
        return true;
    }

    @Override
    public boolean animateRemove( RecyclerView.ViewHolder holder) {
        // When the lookup handles the removal, the holder is reported finished at once, and false
        // tells RecyclerView that no runPendingAnimations call is needed for it.
        if (lookup.process(AnimationProcessorLookup.Type.REMOVE, holder)) {
            dispatchRemoveFinished(holder);
            return false;
        }
        // Returns true so RecyclerView later calls runPendingAnimations to start the queued
        // removal.
        return scheduleRemove(holder);

    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        if (lookup.process(AnimationProcessorLookup.Type.ADD, holder)) {
            dispatchAddFinished(holder);
            return false;
        }
        return scheduleAdd(holder);
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int x, int y, int toX, int toY) {
        // Moves are not animated here: the holder is reported finished at once and jumps to its
        // new position.
        dispatchMoveFinished(holder);

        return false;
    }

    /**
     * Animates any non-zero translation offset back to 0 using the move duration. All
     * ViewCompat.animate calls on one view return the same animator, so the two property calls and
     * the listener go into a single animation.
     */
    private void animateMoveImpl( RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        final View view = holder.itemView;
        final int deltaX = toX - fromX;
        final int deltaY = toY - fromY;
        if (deltaX != 0) {
            ViewCompat.animate(view).translationX(0);
        }
        if (deltaY != 0) {
            ViewCompat.animate(view).translationY(0);
        }
        final ViewPropertyAnimatorCompat animation = ViewCompat.animate(view);
        movingViews.add(holder);
        animation.setDuration(getMoveDuration()).setListener(new EmptyAnimatorListener(){
            @Override
            public void onAnimationStart(View view) {
                dispatchMoveStarting(holder);
            }

            // On cancel, any axis that was moving is snapped to its final position at translation
            // 0.
            @Override
            public void onAnimationCancel(View view) {
                if (deltaX != 0) {
                    view.setTranslationX(0);
                }
                if (deltaY != 0) {
                    view.setTranslationY(0);
                }
            }

            @Override
            public void onAnimationEnd(View view) {
                // The listener is detached because the view's animator is shared and reused by
                // later animations on the same view.
                animation.setListener(null);
                dispatchMoveFinished(holder);
                movingViews.remove(holder);
                dispatchIfFinished();
            }
        }).start();
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
        // When the lookup handles the change, both holders are finished at once, with true marking
        // the old holder and false the new one.
        if( lookup.process(AnimationProcessorLookup.Type.CHANGE, oldHolder, newHolder)){
            dispatchChangeFinished(oldHolder, true);
            dispatchChangeFinished(newHolder, false);
            return false;
        }

        // Otherwise a change becomes a slide-in of the new holder plus a slide-out of the old one.
        // When both are the same holder, only the add is queued.
        scheduleAdd(newHolder);
        if(oldHolder != newHolder){
            scheduleRemove(oldHolder);
        }
        return true;

    }

    /**
     * Starts a prepared removal animation and tracks the holder in removingViews until it ends. A
     * null holder is ignored and nothing is dispatched.
     */
    private void animateRemoveView(ViewPropertyAnimatorCompat animator, RecyclerView.ViewHolder holder) {
        final View view = holder != null ? holder.itemView : null;
        if (view != null) {
            removingViews.add(holder);
            animator.setListener(new EmptyAnimatorListener() {
                @Override
                public void onAnimationStart(View view) {
                    dispatchRemoveStarting(holder);
                }

                @Override
                public void onAnimationEnd(View view) {
                    // Alpha and translation are restored at the end so the recycled view shows
                    // correctly when it is bound again.
                    animator.setListener(null);
                    view.setAlpha(1);
                    view.setTranslationX(0);
                    dispatchRemoveFinished(holder);
                    removingViews.remove(holder);
                    dispatchIfFinished();
                }
            }).start();
        }

    }

    /**
     * Starts a prepared add animation. Unlike animateRemoveView it does not register the holder;
     * callers add it to addingViews first.
     */
    private void animateAddView(ViewPropertyAnimatorCompat animator, RecyclerView.ViewHolder holder){
        final View itemView= holder!=null ? holder.itemView : null;
        if (itemView!=null) {
            animator.setListener(new EmptyAnimatorListener() {

                @Override
                public void onAnimationStart(View view) {
                    dispatchAddStarting(holder);
                }
                @Override
                public void onAnimationEnd(View view) {
                    animator.setListener(null);
                    itemView.setAlpha(1);
                    itemView.setTranslationX(0);
                    dispatchAddFinished(holder);
                    addingViews.remove(holder);
                    dispatchIfFinished();
                }
            }).start();
        }
    }

    /**
     * Cancels the view's running animation and removes the holder from every pending, queued and
     * batched list. Each list that held it restores the view and dispatches the matching finish
     * once. Holders removed from the queued lists are then skipped when their handler message
     * arrives.
     */
    @Override
    public void endAnimation(RecyclerView.ViewHolder viewHolder) {
        final View view = viewHolder.itemView;
        ViewCompat.animate(view).cancel();
        if (pendingRemoves.remove(viewHolder)) {
            view.setAlpha(1);
            dispatchRemoveFinished(viewHolder);
        }
        if (pendingAdds.remove(viewHolder)) {
            view.setAlpha(1);
            dispatchAddFinished(viewHolder);
        }
        if (queuedRemoves.remove(viewHolder)) {
            view.setAlpha(1);
            dispatchRemoveFinished(viewHolder);
        }
        if (queuedAdds.remove(viewHolder)) {
            view.setAlpha(1);
            dispatchAddFinished(viewHolder);
        }
        // Batches are walked from the end so removing an emptied batch at index i does not shift
        // the ones still to visit.
        for (int i = pendingAddBatches.size() - 1; i >= 0; i--) {
            ArrayList<RecyclerView.ViewHolder> holders = pendingAddBatches.get(i);
            if (holders.remove(viewHolder)) {
                view.setAlpha(1);
                dispatchAddFinished(viewHolder);
                if (holders.isEmpty()) {
                    pendingAddBatches.remove(i);
                }
            }
        }
        for (int i = moveBatches.size() - 1; i >= 0; i--) {
            ArrayList<MoveInfo> moves = moveBatches.get(i);
            for (int j = moves.size() - 1; j >= 0; j--) {
                MoveInfo moveInfo = moves.get(j);
                // A holder appears at most once per batch, so the search stops at the first match
                // and only then may drop the emptied batch.
                if (moveInfo.holder == viewHolder) {
                    view.setTranslationY(0);
                    view.setTranslationX(0);
                    dispatchMoveFinished(viewHolder);
                    moves.remove(j);
                    if (moves.isEmpty()) {
                        moveBatches.remove(i);
                    }
                    break;
                }
            }
        }
        dispatchIfFinished();
    }

    /**
     * A new ValueAnimator's default interpolator is written into the view's shared animator, so
     * the accelerate interpolator left by a removal does not carry over into the next animation on
     * that view.
     */
    private void resetHolder(RecyclerView.ViewHolder holder){
        holder.itemView.animate().setInterpolator(new ValueAnimator().getInterpolator());
        endAnimation(holder);
    }

    /**
     * Covers every stage a holder can be in, from queued to delayed to running, so the overall
     * finish is not reported while handler messages or delayed runnables are still outstanding.
     */
    @Override
    public boolean isRunning() {
        return (!pendingAdds.isEmpty() ||
                !pendingMoves.isEmpty() ||
                !pendingRemoves.isEmpty() ||
                !movingViews.isEmpty() ||
                !removingViews.isEmpty() ||
                !addingViews.isEmpty() ||
                !moveBatches.isEmpty() ||
                !pendingAddBatches.isEmpty() ||
                !queuedRemoves.isEmpty() ||
                !queuedAdds.isEmpty());
    }

    /**
     * Called after each individual animation ends; only the last one to finish, when every list is
     * empty, reports the overall finish.
     */
    private void dispatchIfFinished(){
        if( !isRunning()){
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimations() {
        int count = pendingMoves.size();
        for (int i = count - 1; i >= 0; i--) {
            MoveInfo item = pendingMoves.get(i);
            View view = item.holder.itemView;
            view.setTranslationY(0);
            view.setTranslationX(0);
            dispatchMoveFinished(item.holder);
            pendingMoves.remove(i);
        }
        count = pendingRemoves.size();
        for (int i = count - 1; i >= 0; i--) {
            RecyclerView.ViewHolder item = pendingRemoves.get(i);
            dispatchRemoveFinished(item);
            pendingRemoves.remove(i);
        }
        count = pendingAdds.size();
        for (int i = count - 1; i >= 0; i--) {
            RecyclerView.ViewHolder item = pendingAdds.get(i);
            item.itemView.setAlpha(1);
            dispatchAddFinished(item);
            pendingAdds.remove(i);
        }
        // Holders taken out of the queued lists make the pending handler messages return early
        // when they fire.
        for (int i = queuedRemoves.size() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder item = queuedRemoves.remove(i);
            item.itemView.setAlpha(1);
            dispatchRemoveFinished(item);
        }
        for (int i = queuedAdds.size() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder item = queuedAdds.remove(i);
            item.itemView.setAlpha(1);
            dispatchAddFinished(item);
        }
        // When only pending and queued work existed, the method returns here without calling
        // dispatchAnimationsFinished.
        if (!isRunning()) {
            return;
        }

        int listCount = moveBatches.size();
        for (int i = listCount - 1; i >= 0; i--) {
            ArrayList<MoveInfo> moves = moveBatches.get(i);
            count = moves.size();
            for (int j = count - 1; j >= 0; j--) {
                MoveInfo moveInfo = moves.get(j);
                RecyclerView.ViewHolder item = moveInfo.holder;
                View view = item.itemView;
                view.setTranslationY(0);
                view.setTranslationX(0);
                dispatchMoveFinished(moveInfo.holder);
                moves.remove(j);
                if (moves.isEmpty()) {
                    moveBatches.remove(moves);
                }
            }
        }
        listCount = pendingAddBatches.size();
        for (int i = listCount - 1; i >= 0; i--) {
            ArrayList<RecyclerView.ViewHolder> adds = pendingAddBatches.get(i);
            count = adds.size();
            for (int j = count - 1; j >= 0; j--) {
                RecyclerView.ViewHolder item = adds.get(j);
                View view = item.itemView;
                view.setAlpha(1);
                dispatchAddFinished(item);
                adds.remove(j);
                if (adds.isEmpty()) {
                    pendingAddBatches.remove(adds);
                }
            }
        }

        // Running animations are only cancelled here; their holders leave the tracking lists
        // through each listener's callbacks, not in this method.
        cancelAll(removingViews);
        cancelAll(movingViews);
        cancelAll(addingViews);

        dispatchAnimationsFinished();
    }

    /**
     * Walks from the end so indices stay valid if a cancelled animation's end callback removes its
     * holder from this list.
     */
    private void cancelAll(List<RecyclerView.ViewHolder> viewHolders) {
        for (int i = viewHolders.size() - 1; i >= 0; i--) {
            ViewCompat.animate(viewHolders.get(i).itemView).cancel();
        }
    }

    /**
     * Lets the owner take over item animations; returning true means the item is handled and the
     * animator dispatches its finish immediately.
     */
    public interface AnimationProcessorLookup{

        enum Type{ADD,REMOVE,MOVE,CHANGE};

        boolean process(Type type, RecyclerView.ViewHolder holder);

        /**
         * Used for changes, where both the outgoing and the incoming holder are passed.
         */
        boolean process(Type changeType, RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder);
    }


    /**
     * Start and end positions of one move for animateMoveImpl; only the differences between from
     * and to are used.
     */
    private static class MoveInfo {
        public RecyclerView.ViewHolder holder;
        public int fromX, fromY, toX, toY;
    }


    /**
     * Basic empty implementation of ViewPropertyAnimatorListener that can be extended to only
     * override those methods that need to be implemented.
     * <p>
     * These methods are called during different phases of a property animation.
     * The methods are called in the order: onAnimationStart(), onAnimationEnd().
     */
    private static class EmptyAnimatorListener implements ViewPropertyAnimatorListener {

        @Override
        public void onAnimationStart(View view) {
        }

        @Override
        public void onAnimationEnd(View view) {
        }

        @Override
        public void onAnimationCancel(View view) {
        }

    }

    /**
     * Handler-driven staggered removals; the weak reference keeps delayed messages from holding
     * the animator alive.
     */
    private static class RemoveHandler extends Handler {

        private WeakReference<CustomItemAnimator> animatorRef;

        RemoveHandler(CustomItemAnimator animatorRef){
            super();
            this.animatorRef = new WeakReference<>(animatorRef);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CustomItemAnimator animator = animatorRef.get();
            AnimationInfo animationInfo = (AnimationInfo) msg.obj;
            // A holder already ended by endAnimation or endAnimations is no longer queued, so the
            // delayed message is dropped without animating.
            if (!animator.queuedRemoves.remove(animationInfo.getOldHolder())) {
                return;
            }
            // Same slide-left-and-fade removal as the non-staggered path, using the shared
            // accelerate interpolator and 250 ms duration.
            ViewPropertyAnimatorCompat viewAnim = ViewCompat.animate(animationInfo.getOldHolder().itemView)
                    .setDuration(250)
                    .setInterpolator(animator.interpolator)
                    .translationXBy(-animationInfo.getOldHolder().itemView.getRootView().getWidth())
                    .alpha(0);

            animator.animateRemoveView(viewAnim, animationInfo.getOldHolder());
        }
    }

    /**
     * Handler-driven staggered additions, paired with RemoveHandler and using the same weak
     * reference so delayed messages do not keep the animator alive.
     */
    private static class AddHandler extends Handler {

        private WeakReference<CustomItemAnimator> animatorRef;

        AddHandler(CustomItemAnimator animatorRef){
            super();
            this.animatorRef = new WeakReference<>(animatorRef);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CustomItemAnimator animator = animatorRef.get();
            AnimationInfo animationInfo = (AnimationInfo) msg.obj;
            // Skips holders that endAnimation or endAnimations already finished while the message
            // was waiting.
            if (!animator.queuedAdds.remove(animationInfo.getNewHolder())) {
                return;
            }
            if( animationInfo.isAnimateIn()){
                RecyclerView.ViewHolder holder = animationInfo.getNewHolder();
                holder.itemView.setTranslationX(200);
                holder.itemView.setAlpha(0);

                // The view starts one root width to the right and slides back to translation 0
                // while fading in, as in runAdds.
                holder.itemView.setTranslationX(holder.itemView.getRootView().getWidth());


                ViewPropertyAnimatorCompat viewAnim = ViewCompat.animate(holder.itemView)
                        .setDuration(250)
                        .translationXBy(-holder.itemView.getRootView().getWidth())
                        .alpha(1);

                // Registered before starting because animateAddView does not add holders to
                // addingViews itself.
                animator.addingViews.add(holder);
                animator.animateAddView(viewAnim, holder);
            }



        }
    }



    /**
     * Payload of one handler message: a removal fills only oldHolder, and an addition fills
     * newHolder and the animateIn flag.
     */
    class AnimationInfo{

        private RecyclerView.ViewHolder oldHolder;
        private RecyclerView.ViewHolder newHolder;
        private boolean animateIn;

        AnimationInfo(){

        }

        RecyclerView.ViewHolder getOldHolder() {
            return oldHolder;
        }

        void setOldHolder(RecyclerView.ViewHolder oldHolder) {
            this.oldHolder = oldHolder;
        }

        RecyclerView.ViewHolder getNewHolder() {
            return newHolder;
        }

        void setNewHolder(RecyclerView.ViewHolder newHolder) {
            this.newHolder = newHolder;
        }

        void setAnimateIn(boolean animateIn){
            this.animateIn = animateIn;
        }

        private boolean isAnimateIn() {
            return animateIn;
        }
    }
}
