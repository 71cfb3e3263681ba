package com.zenvivik.online.entity;

import java.util.List;

/**
 * @ClassName: RecommendForYouVo
 * @Description: 为您推荐
 */
public class RecommendForYouVo extends ResultVo {
	
	/**为您推荐 */
    public List<RecommendForYou> data;

}
