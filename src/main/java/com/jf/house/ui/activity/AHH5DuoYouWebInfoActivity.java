package com.jf.house.ui.activity;

/**
 * The task page of tasks from the second task source (source != 0): the same web page, download and install flow as
 * AHH5WebInfoActivity, opened with the extras "url" and "adid". Its views are bound by
 * AHH5DuoYouWebInfoActivity_ViewBinding.
 */
public class AHH5DuoYouWebInfoActivity extends AHH5WebInfoActivity {
}
