// Stands in for Umeng's feedback Reply.
package com.umeng.fb.model;

public class Reply {
}
