// Stands in for the Umeng share SDK (com.umeng.socialize.shareboard.SnsPlatform): one entry of the share board.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
