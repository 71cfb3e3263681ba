/*
 * Extends ResultVo with a list of Spec entries as its data payload.
 */
package com.zenvivik.online.entity;

import java.util.List;

public class SpecVo  extends ResultVo {
    public List<Spec> data;
}
