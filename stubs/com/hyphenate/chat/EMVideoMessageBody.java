// Stands in for the Hyphenate IM SDK: video message body (the stand-in sends text only).
package com.hyphenate.chat;

public class EMVideoMessageBody extends EMMessageBody {
}
