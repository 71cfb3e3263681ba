/*
 * Extends ResultVo with a list of ZzsInv entries as its data payload.
 */
package com.zenvivik.online.entity;

import java.util.List;

public class ZzsInvResult extends ResultVo {
    public List<ZzsInv>  data;
}
