/*
 * Shows a bottom-anchored, full-width dialog with one task ad at a time, in one of two modes. In
 * single mode it shows the response's `ad_info` and hands refresh and start clicks to a
 * `Listener`. In multi mode, `bindTasks` splits `ad_infos` into all, app (adtype -911) and other
 * lists; `show` and each tab click pick a random ad from the selected list; refresh steps to the
 * next one; and start launches a detail activity directly. `setMultiMode` must be called before
 * `bindTasks`, because `bindTasks` only splits the lists when `multiMode` is already true. Views
 * are looked up in `onCreate`, which the first `super.show()` triggers, so every view-touching
 * method depends on the dialog having been shown once.
 */
package app.ad.task;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jf.commonlibs.utils.NotNull;
import com.jf.house.R;
import com.jf.house.mvp.model.entity.responseEntity.XWTaskResponseEntity;
import com.jf.house.ui.activity.AHH5DuoYouWebInfoActivity;
import com.jf.house.ui.activity.AHH5WebInfoActivity;
import com.jf.house.ui.activity.main.AHH5WebAppInfoActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;
import com.jess.arms.utils.ArmsUtils;

/**
 * Serves as the click listener for the three tab views only; the refresh, start and sign-in views
 * get their own anonymous listeners in `bindClickListeners`.
 */
public class TaskAdDialog extends Dialog implements View.OnClickListener {
    public Context context;

    public Listener listener;

    public TextView tabAll;
    public TextView tabApp;
    public TextView tabWeb;
    public View tabAllIndicator;
    public View tabAppIndicator;
    public View tabWebIndicator;

    public TextView singleTaskHint;
    public ImageView adImage;
    public TextView adNameText;
    public TextView introText;
    public TextView cardsMoneyText;
    public TextView showMoneyText;
    public TextView eventText;
    public TextView cardsMarkText;
    public TextView tipsText;
    public TextView refreshButton;
    public TextView startButton;
    public TextView signinTipsText;
    public RelativeLayout signinLayout;
    public RelativeLayout multiTaskLayout;
    public LinearLayout emptyLayout;
    public LinearLayout contentLayout;

    /**
     * Read by `bindTasks` to decide whether to split the ads, and by `fillAdViews` to choose
     * whether the card money and mark come from the ad or from the response.
     */
    public boolean multiMode = false;

    public XWTaskResponseEntity taskResponse;
    /**
     * The ad whose data is in the views; it stays null until a show or refresh picks one, and
     * `fillAdViews` dereferences it without a check.
     */
    public XWTaskResponseEntity.XWAdInfo currentAd;
    /**
     * Filled only by `bindTasks` in multi mode, which appends rather than replaces, so the lists
     * are emptied only by `dismiss` in multi mode.
     */
    public List<XWTaskResponseEntity.XWAdInfo> allAds;
    public List<XWTaskResponseEntity.XWAdInfo> appAds;
    public List<XWTaskResponseEntity.XWAdInfo> webAds;

    // Selected tab: 0 = all ads, 1 = ads with adtype -911, 2 = the others
    public int tabIndex = 0;
    /**
     * Per-tab cursors giving the position of `currentAd` in its list; `showRandomAd` sets them
     * randomly and `showNextAd` advances them with wrap-around.
     */
    public int allIndex = 0;
    public int appIndex = 0;
    public int webIndex = 0;

    /**
     * The lists are created here, so `bindTasks`, `dismiss` and the tab click handler never meet a
     * null list.
     */
    public TaskAdDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        this.context = context;
        allAds = new ArrayList<>();
        appAds = new ArrayList<>();
        webAds = new ArrayList<>();
    }

    public TaskAdDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public TaskAdDialog setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
        return this;
    }

    /**
     * Always stores the response; the split happens only in multi mode with non-null `ad_infos`.
     * Example: adtypes [-911, 3, -911] give `allAds` 3 items, `appAds` 2 and `webAds` 1.
     */
    public TaskAdDialog bindTasks(XWTaskResponseEntity taskResponse) {
        this.taskResponse = taskResponse;
        if (multiMode && taskResponse.ad_infos != null) {
            allAds.addAll(taskResponse.ad_infos);
            for (XWTaskResponseEntity.XWAdInfo item : taskResponse.ad_infos) {
                if (item.adtype == -911) {
                    appAds.add(item);
                } else {
                    webAds.add(item);
                }
            }
        }
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_task_ad);
        setCanceledOnTouchOutside(true);

        bindViews();
        bindClickListeners();
    }

    @Override
    public void show() {
        // Showing is skipped without a context or when the host activity is finishing, and in that
        // case no ad is picked.
        if (context == null) return;
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        super.show();

        // Called after `super.show()` so that `onCreate` has bound the views; the window then
        // spans the full width at the bottom, with its decor padding removed.
        showRandomAd();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        // Multi mode restores the All tab, cursors and lists so the next `bindTasks` starts from
        // empty; single mode keeps `taskResponse` across dismissals.
        if (multiMode) {
            selectTab(tabAll, tabAllIndicator);
            tabIndex = 0;
            allIndex = 0;
            appIndex = 0;
            webIndex = 0;
            allAds.clear();
            appAds.clear();
            webAds.clear();
            currentAd = null;
            taskResponse = null;
        }
        super.dismiss();
    }

    public final void bindViews() {
        emptyLayout = findViewById(R.id.ll_empty);
        contentLayout = findViewById(R.id.ll_content);

        multiTaskLayout = findViewById(R.id.rl_multi_task);
        singleTaskHint = findViewById(R.id.tv_single_task);
        tabAll = findViewById(R.id.tv_tab_all);
        tabAll.setOnClickListener(this);
        tabApp = findViewById(R.id.tv_tab_app);
        tabApp.setOnClickListener(this);
        tabWeb = findViewById(R.id.tv_tab_web);
        tabWeb.setOnClickListener(this);
        tabAllIndicator = findViewById(R.id.view_indicator_all);
        tabAppIndicator = findViewById(R.id.view_indicator_app);
        tabWebIndicator = findViewById(R.id.view_indicator_web);

        adImage = findViewById(R.id.iv_ad);
        adNameText = findViewById(R.id.tv_ad_name);
        introText = findViewById(R.id.tv_intro);
        cardsMoneyText = findViewById(R.id.tv_cards_money);
        showMoneyText = findViewById(R.id.tv_show_money);
        eventText = findViewById(R.id.tv_event);
        cardsMarkText = findViewById(R.id.tv_cards_mark);
        tipsText = findViewById(R.id.tv_tips);
        refreshButton = findViewById(R.id.tv_refresh);
        startButton = findViewById(R.id.tv_start);
        signinTipsText = findViewById(R.id.tv_signin_tips);
        signinLayout = findViewById(R.id.rl_signin);
    }

    public final void bindClickListeners() {
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens without a listener, even in multi mode, where the listener
                // itself is not called.
                if (listener != null) {
                    MobclickAgent.onEvent(context, "home_task_change", "首页_换个任务按钮");
                    if (multiMode) {
                        showNextAd();
                    } else {
                        // Clearing the response first means a show before new data arrives
                        // displays the empty layout, and a start click would pass null.
                        taskResponse = null;
                        listener.onRefresh();
                    }
                }
            }
        });

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    MobclickAgent.onEvent(context, "home_start_make_money", "首页_开始赚钱按钮");
                    // Multi mode opens the detail screen itself; single mode leaves that to the
                    // listener.
                    if (multiMode) {
                        if (currentAd == null) {
                            return;
                        }
                        Intent intent;
                        // Ads with adtype -911 open the web-app screen with their package name and
                        // an `app_id` converted to Long; other ads open one of two web screens
                        // chosen by `source`, with `adid` passed as is.
                        if (currentAd.adtype == -911) {
                            intent = new Intent(context, AHH5WebAppInfoActivity.class);
                            intent.putExtra("url", currentAd.adlink);
                            intent.putExtra("package_name", currentAd.pagename);
                            intent.putExtra("app_id", Long.valueOf(currentAd.adid));
                        } else {
                            if (currentAd.source == 0) {
                                intent = new Intent(context, AHH5WebInfoActivity.class);
                            } else {
                                intent = new Intent(context, AHH5DuoYouWebInfoActivity.class);
                            }
                            intent.putExtra("url", currentAd.adlink);
                            intent.putExtra("adid", currentAd.adid);
                        }
                        ArmsUtils.startActivity(intent);
                        // Dismissing after the launch also wipes the multi-mode lists, so
                        // reopening needs a new `bindTasks`.
                        dismiss();
                    } else {
                        listener.onStartTask(taskResponse);
                    }
                }
            }
        });

        signinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed before `onClose` so the listener sees the dialog already closed.
                dismiss();
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
    }

    /**
     * Picks a uniformly random ad from the selected tab. `Math.random() * size` truncated gives 0
     * to size-1; for example, size 3 and random 0.7 give 2.1, so index 2. If the selected list is
     * empty, `currentAd` keeps its earlier value. Any exception is printed and swallowed, and then
     * the empty and content layouts keep their previous visibility.
     */
    public final void showRandomAd() {
        try {
            if (taskResponse == null) {
                emptyLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
            } else {
                if (multiMode) {
                    multiTaskLayout.setVisibility(View.VISIBLE);
                    singleTaskHint.setVisibility(View.GONE);
                    if (tabIndex == 0 && allAds.size() > 0) {
                        allIndex = (int) (Math.random() * allAds.size());
                        currentAd = allAds.get(allIndex);
                    } else if (tabIndex == 1 && appAds.size() > 0) {
                        appIndex = (int) (Math.random() * appAds.size());
                        currentAd = appAds.get(appIndex);
                    } else if (tabIndex == 2 && webAds.size() > 0) {
                        webIndex = (int) (Math.random() * webAds.size());
                        currentAd = webAds.get(webIndex);
                    }
                } else {
                    multiTaskLayout.setVisibility(View.GONE);
                    singleTaskHint.setVisibility(View.VISIBLE);
                    currentAd = taskResponse.ad_info;
                }

                fillAdViews();
                emptyLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the selected tab's cursor forward one step and wraps at the end: with size 3, index 2
     * goes to 0. Unlike `showRandomAd`, a successful fill leaves the layout visibility unchanged.
     */
    public final void showNextAd() {
        try {
            if (taskResponse == null) {
                emptyLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
            } else {
                if (multiMode) {
                    multiTaskLayout.setVisibility(View.VISIBLE);
                    singleTaskHint.setVisibility(View.GONE);
                    if (tabIndex == 0 && allAds.size() > 0) {
                        // The size check on the enclosing branch guarantees index 0 exists when
                        // wrapping.
                        if (allIndex < allAds.size() - 1) {
                            allIndex++;
                            currentAd = allAds.get(allIndex);
                        } else {
                            allIndex = 0;
                            currentAd = allAds.get(allIndex);
                        }
                    } else if (tabIndex == 1 && appAds.size() > 0) {
                        if (appIndex < appAds.size() - 1) {
                            appIndex++;
                            currentAd = appAds.get(appIndex);
                        } else {
                            appIndex = 0;
                            currentAd = appAds.get(appIndex);
                        }
                    } else if (tabIndex == 2 && webAds.size() > 0) {
                        if (webIndex < webAds.size() - 1) {
                            webIndex++;
                            currentAd = webAds.get(webIndex);
                        } else {
                            webIndex = 0;
                            currentAd = webAds.get(webIndex);
                        }
                    }
                } else {
                    multiTaskLayout.setVisibility(View.GONE);
                    singleTaskHint.setVisibility(View.VISIBLE);
                    // Single mode has one ad, so next simply redisplays `ad_info`.
                    currentAd = taskResponse.ad_info;
                }

                fillAdViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires non-null `currentAd` and `taskResponse`. Without an image URL, a bundled default
     * picture is shown.
     */
    public final void fillAdViews() {
        if (NotNull.isNotNull(currentAd.imgurl)) {
            Glide.with(context).load(currentAd.imgurl).into(adImage);
        } else {
            adImage.setImageResource(R.mipmap.jf_icon_morentu);
        }
        adNameText.setText(currentAd.adname);
        introText.setText(currentAd.intro);
        showMoneyText.setText(currentAd.showmoney);
        String cardsMoney;
        String cardsMark;
        // Card values are per ad in multi mode but shared from the response in single mode.
        if (multiMode) {
            cardsMoney = currentAd.cards_money;
            cardsMark = currentAd.cards_mark;
        } else {
            cardsMoney = taskResponse.cards_money;
            cardsMark = taskResponse.cards_mark;
        }
        if (NotNull.isNotNull(cardsMoney)) {
            cardsMoneyText.setVisibility(View.VISIBLE);
            cardsMoneyText.setText(cardsMoney);
        } else {
            cardsMoneyText.setVisibility(View.GONE);
        }
        if (NotNull.isNotNull(cardsMark)) {
            cardsMarkText.setVisibility(View.VISIBLE);
            cardsMarkText.setText(cardsMark);
        } else {
            cardsMarkText.setVisibility(View.GONE);
        }

        // The event line is prefixed with the card mark and four spaces: mark "A" and event "B"
        // give "A    B".
        if (NotNull.isNotNull(cardsMark)) {
            eventText.setText(cardsMark + "    " + currentAd.event);
        } else {
            eventText.setText(currentAd.event);
        }

        // Tips and both button labels come from the response in either mode.
        tipsText.setText(taskResponse.tips_txt);
        refreshButton.setText(taskResponse.refresh_but);
        startButton.setText(taskResponse.run_but);

        // The sign-in row is shown only when `signin_tips` is present, and its text is rendered
        // from HTML.
        if (NotNull.isNotNull(taskResponse.signin_tips)) {
            signinTipsText.setText(Html.fromHtml(taskResponse.signin_tips));
            signinLayout.setVisibility(View.VISIBLE);
        } else {
            signinLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Stays 0 for any id other than the three tabs, which leads to the empty layout.
        int taskSize = 0;
        if (view.getId() == R.id.tv_tab_all) {
            selectTab(tabAll, tabAllIndicator);
            tabIndex = 0;
            taskSize = allAds.size();
        } else if (view.getId() == R.id.tv_tab_app) {
            selectTab(tabApp, tabAppIndicator);
            tabIndex = 1;
            taskSize = appAds.size();
        } else if (view.getId() == R.id.tv_tab_web) {
            selectTab(tabWeb, tabWebIndicator);
            tabIndex = 2;
            taskSize = webAds.size();
        }

        if (taskSize > 0) {
            // showRandomAd restores these layouts only after the ad views are filled, so visibility
            // is set here first.
            emptyLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            showRandomAd();
        } else {
            // An empty tab shows the empty layout without changing `currentAd`, so a start click
            // still uses the previously shown ad.
            Timber.d("tasksize = " + taskSize);
            emptyLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Resets all three tabs before activating one, so exactly one tab looks selected whatever was
     * selected before.
     */
    public final void selectTab(TextView textView, View indicator) {
        resetTab(tabAll, tabAllIndicator);
        resetTab(tabApp, tabAppIndicator);
        resetTab(tabWeb, tabWebIndicator);
        setTabActive(textView, indicator);
    }

    public final void resetTab(TextView textView, View indicator) {
        textView.setTextColor(context.getResources().getColor(R.color.ah_tab_normal));
        textView.setTypeface(Typeface.DEFAULT);
        indicator.setVisibility(View.GONE);
    }

    public final void setTabActive(TextView textView, View indicator) {
        textView.setTextColor(context.getResources().getColor(R.color.ah_tab_active));
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        indicator.setVisibility(View.VISIBLE);
    }

    /**
     * `onStartTask` and `onRefresh` are called only in single mode, and `onStartTask` receives
     * `taskResponse` as held, which is null after a refresh until `bindTasks` runs again.
     * `onClose` follows a sign-in click in either mode.
     */
    public interface Listener {
        void onStartTask(XWTaskResponseEntity responseEntity);

        void onRefresh();

        void onClose();
    }
}
