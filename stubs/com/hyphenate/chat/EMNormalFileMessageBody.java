// Stands in for the Hyphenate IM SDK: file message body (the stand-in sends text only).
package com.hyphenate.chat;

public class EMNormalFileMessageBody extends EMMessageBody {
}
