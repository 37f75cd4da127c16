/*
 * Declares an empty class with no fields or methods.
 */
package com.gl.srpb.ui.job.bean;

public class ResUpWorkResultBean {
}
