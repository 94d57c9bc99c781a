package com.lorvavio.db.create;

import com.lorvavio.project.bean.Project_ShowEntity;

/**
 * Turns a cached row (numbers held as numbers) into the all-string entity the lists and the
 * detail screens use. states becomes status.
 */
public class ProjectEntityConverter {

	/**
	 * For table_5 rows (project list).
	 */
	public static Project_ShowEntity newProjectEntitytoProjectEntity(NewProject_ShowEntity p) {
		return new Project_ShowEntity(p.getId(), p.getStates(), p.getBorrow_money(),
				p.getCategory_name(), p.getFor_new_user(), p.getName(),
				String.valueOf(p.getReward_rate()), p.getStart_time(), p.getStatus_name(),
				p.getType(), p.getType_name(), String.valueOf(p.getInterest_rate()),
				String.valueOf(p.getProgress()), String.valueOf(p.getDuration()),
				String.valueOf(p.getCategory()), p.getGr_name(), p.getInstalments_id(),
				p.getInvest_add_unit(), p.getInvest_unit(), p.getRepayment_time(),
				p.getStart_left(), p.getTotalinvest());
	}

	/**
	 * For table_6 rows (home pager): also carries is_recommended.
	 */
	public static Project_ShowEntity newProjectEntitytoProjectEntity2(NewProject_ShowEntity p) {
		Project_ShowEntity entity = newProjectEntitytoProjectEntity(p);
		entity.setIs_recommended(p.getIs_recommended());
		return entity;
	}
}
