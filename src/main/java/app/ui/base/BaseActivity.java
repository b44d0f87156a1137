package app.ui.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jf.house.R;

import org.simple.eventbus.EventBus;

import butterknife.ButterKnife;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the app's screens. onCreate hands the AppComponent to setupActivityComponent, then, when getLayoutId gives a
 * layout, sets it, binds the views (titleView and backButton are the toolbar's title and back views, when the layout
 * has them) and calls initData. A subclass returning 0 sets its content itself. Every screen is registered on the
 * EventBus, and disposables added with addDisposable are kept, from onCreate to onDestroy.
 */
public class BaseActivity extends AppCompatActivity {
    public TextView titleView;
    public View backButton;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public int getLayoutId(Bundle savedInstanceState) {
        return 0;
    }

    public void initData(Bundle savedInstanceState) {
    }

    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setupActivityComponent(ArmsUtils.obtainAppComponentFromContext(this));
        int layoutId = getLayoutId(savedInstanceState);
        if (layoutId != 0) {
            setContentView(layoutId);
            ButterKnife.bind(this);
            titleView = findViewById(R.id.jf_toolbar_title);
            backButton = findViewById(R.id.jf_toolbar_back);
            initData(savedInstanceState);
        }
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        disposables.clear();
    }
}
