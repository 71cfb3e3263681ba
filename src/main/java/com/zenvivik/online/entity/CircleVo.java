/*
 * Adds to ResultVo a list of CircleEntity, each grouping myCircle and hotCircle lists of Circle
 * with a Hotpostings list.
 */
package com.zenvivik.online.entity;

import java.util.List;

public class CircleVo extends ResultVo {
    public List<CircleEntity> data;

    public static class CircleEntity {
        public List<Circle> myCircle;
        public List<Hotpostings> hotpostings;
        public List<Circle> hotCircle;
    }
}
