// Stands in for Umeng's feedback DevReply.
package com.umeng.fb.model;

public class DevReply extends Reply {
}
