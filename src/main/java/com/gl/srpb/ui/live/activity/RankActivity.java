/*
 * Declares an empty class with no fields or methods.
 */
package com.gl.srpb.ui.live.activity;

public class RankActivity {}
