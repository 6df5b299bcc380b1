/*
 * Adds nothing to AlipayHandlerActivity; all its behavior is inherited.
 */
package com.taldevik.activity;

import cn.sharesdk.alipay.utils.AlipayHandlerActivity;

public class ShareEntryActivity extends AlipayHandlerActivity {
}
