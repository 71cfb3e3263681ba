/*
 * Result envelope whose data lists Hotpostings entries.
 */
package com.zenvivik.online.entity;

import java.util.List;

public class PostingVo extends ResultVo {
    public List<Hotpostings> data;
}
