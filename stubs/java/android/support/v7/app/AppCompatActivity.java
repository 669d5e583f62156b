// Stand-in for the support library's short-named AppCompatActivity: a framework Activity whose
// delegate a() hands on the framework action bar.
package android.support.v7.app;

import android.app.Activity;
import android.app.FragmentManager;

public class AppCompatActivity extends Activity {

    public Delegate a() {
        return new Delegate();
    }

    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }

    public class Delegate {
        public Bar a() {
            return new Bar();
        }
    }

    public class Bar {
        // Shows the Up arrow.
        public void a(boolean showHomeAsUp) {
            getActionBar().setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }
}
