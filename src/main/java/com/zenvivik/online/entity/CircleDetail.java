/*
 * Adds to ResultVo a list of CircleDetailEntity, each holding a member name and image, one Circle
 * and a Hotpostings list.
 */
package com.zenvivik.online.entity;

import java.util.List;

public class CircleDetail extends ResultVo {
    public List<CircleDetailEntity> data;

    public static class CircleDetailEntity {
        public String memberName;
        public String memberImg;
        public Circle circle;
        public List<Hotpostings> postingsList;
    }
}
