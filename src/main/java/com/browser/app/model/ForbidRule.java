package com.browser.app.model;

/** A rule of the pages that the web view may not open; WebViewHelper keeps a list of them. */
public class ForbidRule {
}
