/*
 * Turns a layout resource id into the hand-written binding for that layout, so the data-binding
 * runtime can give a screen its views. Only the single-root form of getDataBinder resolves
 * anything. Each of the ten known layouts gets a new binding built on the given root view. Any
 * other id, multi-root layout, tag lookup or BR id conversion answers null or 0.
 */
package androidx.databinding;

import android.view.View;

import com.lorbemex.btdownload.R;
import com.lorbemex.btdownload.databinding.ActivityAboutUsBinding;
import com.lorbemex.btdownload.databinding.ActivityLaunchBinding;
import com.lorbemex.btdownload.databinding.ActivityListBinding;
import com.lorbemex.btdownload.databinding.ActivityMainBinding;
import com.lorbemex.btdownload.databinding.ActivityMovieDetailsBinding;
import com.lorbemex.btdownload.databinding.ActivityPayBinding;
import com.lorbemex.btdownload.databinding.ActivityWebBinding;
import com.lorbemex.btdownload.databinding.FragmentMineBinding;
import com.lorbemex.btdownload.databinding.FragmentSearchBinding;
import com.obsarex.xbqcore.databinding.ActivityLoginBinding;

/** Maps each screen's layout to its binding, as the data-binding compiler would. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id not listed here falls to default and returns null, so a new layout needs both a
        // binding class and a case in this switch.
        switch (layoutId) {
            case R.layout.activity_main: return new ActivityMainBinding(component, view);
            case R.layout.activity_launch: return new ActivityLaunchBinding(component, view);
            case R.layout.activity_about_us: return new ActivityAboutUsBinding(component, view);
            case R.layout.activity_movie_details: return new ActivityMovieDetailsBinding(component, view);
            case R.layout.activity_list: return new ActivityListBinding(component, view);
            case R.layout.activity_pay: return new ActivityPayBinding(component, view);
            case R.layout.activity_web: return new ActivityWebBinding(component, view);
            // The login binding sits in the xbqcore module's package but is looked up through this
            // app's R, which holds the merged resource ids of its libraries.
            case R.layout.activity_login: return new ActivityLoginBinding(component, view);
            case R.layout.fragment_search: return new FragmentSearchBinding(component, view);
            case R.layout.fragment_mine: return new FragmentMineBinding(component, view);
            default: return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts with several root views are never mapped: null for every id.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // No tag-to-layout lookup exists: 0 for every tag.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
