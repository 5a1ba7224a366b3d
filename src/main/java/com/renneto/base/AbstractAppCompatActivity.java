package com.renneto.base;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * Base of the AppCompat screens that the network helpers bind their streams and progress dialogs to.
 */
public abstract class AbstractAppCompatActivity extends RxAppCompatActivity {
}
