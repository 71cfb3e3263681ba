/*
 * Extends ResultVo with a list of Store entries as its data payload.
 */
package com.zenvivik.online.entity;

import java.util.List;

public class StoreNearVo extends ResultVo {
    public List<Store> data;
}
