// Stand-in for the Osano consent SDK's consent manager (minified as M5.a_2): the customer (a),
// config (b), variant key (e) and stored consent (f). Osano's consent service can't be reached
// here: consent is kept in the app's preferences only.
package M5;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;


public class a_2 {
  /** Told the categories the user consented to. */
  public interface ConsentListener {
    void b(Set<N5.a_2> categories);
  }

  public final String a;
  public final String b;
  public final String e;
  public final O5.a_2 f;

  public a_2(F4.u_2 config) {
    a = config.c;
    b = config.d;
    e = config.b;
    f = new O5.a_2(config.a.getSharedPreferences("osano_consent", Context.MODE_PRIVATE));
  }

  private SharedPreferences preferences() {
    return (SharedPreferences) f.v;
  }

  /** Loads the stored consent; nothing else to start here. */
  public void b() {
    preferences();
  }

  /** The categories consented to so far. */
  public HashSet<N5.a_2> a() {
    HashSet<N5.a_2> categories = new HashSet<>();
    for (String name : preferences().getStringSet("key_categories", new HashSet<>())) {
      categories.add(N5.a_2.valueOf(name));
    }
    return categories;
  }

  /** Saves the categories as the user's consent. */
  public void c(Set<N5.a_2> categories) {
    HashSet<String> names = new HashSet<>();
    for (N5.a_2 category : categories) {
      names.add(category.name());
    }
    preferences().edit().putStringSet("key_categories", names).putBoolean("key_consented", true).apply();
  }
}
