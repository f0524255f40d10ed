/*
 * Binds TestActivity's seekbar_voice field to the SeekBar with that id under a root view, the
 * window's decor view by default; unbind nulls the field and drops the activity, and a second
 * unbind throws.
 */
package com.britezo.godoxmic.activity;

import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.britezo.godoxmic.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    target.seekbar_voice = Utils.findRequiredViewAsType(source, R.id.seekbar_voice, "field 'seekbar_voice'", SeekBar.class);
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekbar_voice = null;
  }
}
