// Stand-in for UMeng push's UMessage: a received push message (the app reads none of its fields).
package com.umeng.message.entity;

public class UMessage {
}
