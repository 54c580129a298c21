package cn.m4399.operate.component;

import cn.m4399.operate.support.app.AbsActivity;

/** The SDK's own activity (declared in the manifest), in which its full-screen pages are shown. */
public class OperateActivity extends AbsActivity {
}
