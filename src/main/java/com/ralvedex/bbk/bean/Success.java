/*
 * Response holder carrying only a header, for replies without a data payload.
 */
package com.ralvedex.bbk.bean;

public class Success {
    public BBKHeader header;
}
