package com.gl.srpb.ui.job;

/**
 * 我的点评: the Mine page's entry to the teachers' comments and corrections on my works, which
 * JobCurrentAndCommentActivity lists and opens.
 */
public class MyJobListActivity extends JobCurrentAndCommentActivity {
}
