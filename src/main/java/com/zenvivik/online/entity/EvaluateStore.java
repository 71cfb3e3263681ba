package com.zenvivik.online.entity;

import java.io.Serializable;

/**
 *评论用户-服务评价
 */
public class EvaluateStore implements Serializable {

		public String sevalId;//		评价id	integer
		public String sevalStoreId;//		评价店铺id	integer
		public String sevalStoreName;//		评价店铺名称	string
		public String sevalMemberId;//		评价人id	integer
		public String sevalMemberName;//		评价人名称	string
		public String sevalOrderId;//		来源订单id	integer
		public String sevalOrderNo;//		来源订单编号	integer
		/**
		 * sevalAddTime is a boxed Long, so it may be null when the server omits it.
		 */
		public Long sevalAddTime;//		评价时间	integer
		public double sevalDesccredit;//		描述相符评价分数	number
		public double sevalServicecredit;//		服务态度评价分数	number
		public double sevalDeliverycredit;//		发货速度分数	number
		public int isDel; //1是0否已删除
		/**
		 * The average appears twice, once as a string and once as a double.
		 */
		public String averageCredit;// 	  		平均评分
		public double averageCredits;// 	  		平均评分
		public String count; //	 总售数量
}
