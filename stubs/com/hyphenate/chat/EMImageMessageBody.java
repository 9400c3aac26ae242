// Stands in for the Hyphenate IM SDK: image message body (the stand-in sends text only).
package com.hyphenate.chat;

public class EMImageMessageBody extends EMMessageBody {
}
