/*
 * Result envelope whose data lists Groupon bundles.
 */
package com.zenvivik.online.entity;

import java.util.List;

public class GrouponVo extends ResultVo {
    public List<Groupon> data;
}
