// Stands in for NetEase's NIM UIKit, which can't be had: a small replacement over the in-process IM stand-in.
package com.netease.nim.uikit.impl.customization;

import java.io.Serializable;

/** The plain look of a one-to-one chat; the message fragment needs nothing more from it here. */
public class DefaultP2PSessionCustomization implements Serializable {
}
