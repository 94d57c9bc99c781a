/*
 * Keeps project listings in a local SQLite store opened through ProjectDb, using two tables:
 * project_message_table_5 with 22 data columns and project_message_table_6 with the same columns
 * plus is_recommended. add, find, delete, deleteAll, upData, findAll and the four sorted queries
 * work on table 5, while add2, findAll2 and deleteAll2 work on table 6. Most methods get a
 * database from the helper, run one statement and close it before returning, so no connection is
 * held between calls. Every read groups by p_id and turns each resulting row into a
 * NewProject_ShowEntity, so a p_id inserted more than once comes back as a single item.
 */
package com.lorvavio.db.create;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class ProjectDao {
	/**
	 * Helper shared by all methods; each method asks it for a database anew instead of keeping one
	 * in a field.
	 */
	private ProjectDb projectDb;

	/**
	 * Only builds the helper; the database file is not opened or created until a method first asks
	 * for a readable or writable database.
	 */
	public ProjectDao(Context context) {
		projectDb = new ProjectDb(context);
	}

	/**
	 * Appends one row to table 5 without looking for an existing p_id. Table 5 puts no uniqueness
	 * rule on p_id, so calling add twice for the same project stores two rows. Calling find first
	 * shows whether the p_id is already present.
	 */
	public void add(String p_id, String states, String borrow_money,
			String category_name, String for_new_user, String name,
			double reward_rate, String start_time, String status_name,
			String type, String type_name, double interest_rate,
			double progress, int duration, int category, String gr_name,
			String instalments_id, String invest_add_unit, String invest_unit,
			String repayment_time, String start_left, String totalinvest) {
		SQLiteDatabase p = projectDb.getWritableDatabase();
		// Values bind by position to the placeholders, so the array follows the column list in the
		// SQL and not the parameter order: reward_rate is the seventh parameter but the
		// seventeenth value. Adding a column means changing the column list, adding one more ?,
		// and putting the value at the same spot in the array.
		p.execSQL(
				"insert into project_message_table_5(p_id ,states ,borrow_money ,category_name ,for_new_user ,name ,start_time ,status_name ,type ,type_name ,gr_name ,instalments_id ,invest_add_unit ,invest_unit ,repayment_time ,start_left ,reward_rate ,progress ,interest_rate ,duration ,category, totalinvest )values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
				new Object[] {
						p_id,// 0
						states,// 1
						borrow_money,// 2
						category_name,// 3
						for_new_user,// 4
						name,// 5
						start_time,// 6
						status_name,// 7
						type,// 8
						type_name,// 9
						gr_name,// 10
						instalments_id,// 11
						invest_add_unit,// 12
						invest_unit,// 13
						repayment_time,// 14
						start_left,// 15
						reward_rate,// 16
						progress,// 17
						interest_rate,// 18
						duration,// 19
						category,// 20
						totalinvest// 21
				});
		// Closing after the single insert means the next call reopens the database through the
		// helper.
		p.close();
	}

	/**
	 * Same insert as add, but into table 6, with isRecommended bound as the 23rd value. In this
	 * class, rows written here are read back only by findAll2 and removed only by deleteAll2.
	 */
	public void add2(String p_id, String states, String borrow_money,
			String category_name, String for_new_user, String name,
			double reward_rate, String start_time, String status_name,
			String type, String type_name, double interest_rate,
			double progress, int duration, int category, String gr_name,
			String instalments_id, String invest_add_unit, String invest_unit,
			String repayment_time, String start_left, String totalinvest, String isRecommended) {
		SQLiteDatabase p = projectDb.getWritableDatabase();
		p.execSQL(
				"insert into project_message_table_6(p_id ,states ,borrow_money ,category_name ,for_new_user ,name ,start_time ,status_name ,type ,type_name ,gr_name ,instalments_id ,invest_add_unit ,invest_unit ,repayment_time ,start_left ,reward_rate ,progress ,interest_rate ,duration ,category, totalinvest,is_recommended )values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
				new Object[] {
						p_id,// 0
						states,// 1
						borrow_money,// 2
						category_name,// 3
						for_new_user,// 4
						name,// 5
						start_time,// 6
						status_name,// 7
						type,// 8
						type_name,// 9
						gr_name,// 10
						instalments_id,// 11
						invest_add_unit,// 12
						invest_unit,// 13
						repayment_time,// 14
						start_left,// 15
						reward_rate,// 16
						progress,// 17
						interest_rate,// 18
						duration,// 19
						category,// 20
						totalinvest,// 21
						isRecommended // 22
				});
		p.close();
	}

	/**
	 * Reports whether table 5 holds at least one row with this p_id. moveToNext returns true only
	 * when the cursor has a first row, so duplicates still give true. Table 6 is not checked.
	 */
	public boolean find(String p_id) {
		SQLiteDatabase p = projectDb.getReadableDatabase();
		Cursor cursor = p.rawQuery(
				"select * from project_message_table_5 where p_id = ?",
				new String[] { p_id });
		boolean flag = cursor.moveToNext();
		cursor.close();
		p.close();
		return flag;
	}

	/**
	 * Removes every table 5 row with this p_id, including duplicates left by repeated add calls.
	 * An unknown p_id deletes nothing and is not treated as an error.
	 */
	public void delete(String p_id) {
		SQLiteDatabase p = projectDb.getWritableDatabase();
		p.execSQL("delete from project_message_table_5 where p_id = ?",
				new String[] { p_id });
		p.close();
	}

	/**
	 * Empties table 5 but keeps the table and its autoincrement counter, so ids given to later
	 * inserts continue past the last one used.
	 */
	public void deleteAll() {
		SQLiteDatabase p = projectDb.getWritableDatabase();
		p.execSQL("delete from project_message_table_5");
		p.close();
	}

	/**
	 * Empties table 6 only, leaving table 5 as it was.
	 */
	public void deleteAll2() {
		SQLiteDatabase p = projectDb.getWritableDatabase();
		p.execSQL("delete from project_message_table_6");
		p.close();
	}

	/**
	 * Overwrites every column of each table 5 row whose p_id matches, and writes p_id back as its
	 * own value. An unknown p_id changes nothing and adds no row, so a project has to be stored
	 * with add before this can change it.
	 */
	public void upData(String p_id, String states, String borrow_money,
			String category_name, String for_new_user, String name,
			double reward_rate, String start_time, String status_name,
			String type, String type_name, double interest_rate,
			double progress, int duration, int category, String gr_name,
			String instalments_id, String invest_add_unit, String invest_unit,
			String repayment_time, String start_left, String totalinvest) {
		// ContentValues pairs each value with a column name, so unlike add the order of the puts
		// does not matter. Each key must still match a column name in ProjectDb exactly.
		ContentValues contentValues = new ContentValues();
		SQLiteDatabase p = projectDb.getWritableDatabase();
		contentValues.put("p_id", p_id);
		contentValues.put("states", states);
		contentValues.put("borrow_money", borrow_money);
		contentValues.put("category_name", category_name);
		contentValues.put("for_new_user", for_new_user);
		contentValues.put("name", name);
		contentValues.put("reward_rate", reward_rate);
		contentValues.put("start_time", start_time);
		contentValues.put("status_name", status_name);
		contentValues.put("type", type);
		contentValues.put("type_name", type_name);
		contentValues.put("interest_rate", interest_rate);
		contentValues.put("progress", progress);
		contentValues.put("duration", duration);
		contentValues.put("category", category);
		contentValues.put("gr_name", gr_name);
		contentValues.put("instalments_id", instalments_id);
		contentValues.put("invest_add_unit", invest_add_unit);
		contentValues.put("invest_unit", invest_unit);
		contentValues.put("repayment_time", repayment_time);
		contentValues.put("start_left", start_left);
		contentValues.put("totalinvest", totalinvest);
		// The where argument is the same p_id that was put into the values, so matched rows keep
		// their key.
		p.update("project_message_table_5", contentValues, "p_id=?",
				new String[] { p_id });
	}

	/**
	 * Returns one entity per distinct p_id in table 5, or an empty list when the table is empty.
	 * With select * and group by p_id, SQLite returns one row per p_id and takes the other columns
	 * from one of that p_id's rows. No order by is given, so the list comes back in whatever order
	 * SQLite produces the groups.
	 */
	public ArrayList<NewProject_ShowEntity> findAll() {
		SQLiteDatabase p = projectDb.getReadableDatabase();
		ArrayList<NewProject_ShowEntity> list = new ArrayList<NewProject_ShowEntity>();
		Cursor cursor = p
				.rawQuery(
						"select * from project_message_table_5  group by p_id",
						null);
		// Each column is looked up by name on every row, so the reads do not depend on the table's
		// column order; the id column is selected but never read.
		while (cursor.moveToNext()) {
			String p_id = cursor.getString(cursor.getColumnIndex("p_id"));
			int duration = cursor.getInt(cursor.getColumnIndex("duration"));// 期限
			double progress = cursor.getDouble(cursor
					.getColumnIndex("progress"));// 投标率
			double interest_rate = cursor.getDouble(cursor
					.getColumnIndex("interest_rate")); // 年利率
			String states = cursor.getString(cursor.getColumnIndex("states")); // 标的状态
			int category = cursor.getInt(cursor.getColumnIndex("category"));// 标的类型
			double reward_rate = cursor.getDouble(cursor
					.getColumnIndex("reward_rate"));// 额外利率
			String borrow_money = cursor.getString(cursor
					.getColumnIndex("borrow_money"));// 借款总额
			String category_name = cursor.getString(cursor
					.getColumnIndex("category_name"));
			String name = cursor.getString(cursor.getColumnIndex("name"));// 标名称
			String for_new_user = cursor.getString(cursor
					.getColumnIndex("for_new_user"));// 是否新手标
			String start_time = cursor.getString(cursor
					.getColumnIndex("start_time"));// 开始时间
			String status_name = cursor.getString(cursor
					.getColumnIndex("status_name"));// 标的状态名称
			String type = cursor.getString(cursor.getColumnIndex("type"));// 标的类型
			String type_name = cursor.getString(cursor
					.getColumnIndex("type_name"));
			String gr_name = cursor.getString(cursor.getColumnIndex("gr_name"));
			String instalments_id = cursor.getString(cursor
					.getColumnIndex("instalments_id"));
			String invest_add_unit = cursor.getString(cursor
					.getColumnIndex("invest_add_unit"));
			String invest_unit = cursor.getString(cursor
					.getColumnIndex("invest_unit"));// 投标单位
			String repayment_time = cursor.getString(cursor
					.getColumnIndex("repayment_time"));
			String start_left = cursor.getString(cursor
					.getColumnIndex("start_left"));// 开标时间
			String totalinvest = cursor.getString(cursor
					.getColumnIndex("totalinvest"));// 投标总额
			// The 22-argument constructor takes values in add's parameter order, not the table's
			// column order, so both have to change together when a field is added.
			NewProject_ShowEntity project = new NewProject_ShowEntity(p_id,
					states, borrow_money, category_name, for_new_user, name,
					reward_rate, start_time, status_name, type, type_name,
					interest_rate, progress, duration, category, gr_name,
					instalments_id, invest_add_unit, invest_unit,
					repayment_time, start_left, totalinvest);
			list.add(project);
		}
		cursor.close();
		p.close();
		return list;
	}

	/**
	 * Same as findAll but over table 6, also reading is_recommended and passing it to the
	 * 23-argument constructor.
	 */
	public ArrayList<NewProject_ShowEntity> findAll2() {
		SQLiteDatabase p = projectDb.getReadableDatabase();
		ArrayList<NewProject_ShowEntity> list = new ArrayList<NewProject_ShowEntity>();
		Cursor cursor = p
				.rawQuery(
						"select * from project_message_table_6  group by p_id",
						null);
		while (cursor.moveToNext()) {
			String p_id = cursor.getString(cursor.getColumnIndex("p_id"));
			int duration = cursor.getInt(cursor.getColumnIndex("duration"));// 期限
			double progress = cursor.getDouble(cursor
					.getColumnIndex("progress"));// 投标率
			double interest_rate = cursor.getDouble(cursor
					.getColumnIndex("interest_rate")); // 年利率
			String states = cursor.getString(cursor.getColumnIndex("states")); // 标的状态
			int category = cursor.getInt(cursor.getColumnIndex("category"));// 标的类型
			double reward_rate = cursor.getDouble(cursor
					.getColumnIndex("reward_rate"));// 额外利率
			String borrow_money = cursor.getString(cursor
					.getColumnIndex("borrow_money"));// 借款总额
			String category_name = cursor.getString(cursor
					.getColumnIndex("category_name"));
			String name = cursor.getString(cursor.getColumnIndex("name"));// 标名称
			String for_new_user = cursor.getString(cursor
					.getColumnIndex("for_new_user"));// 是否新手标
			String start_time = cursor.getString(cursor
					.getColumnIndex("start_time"));// 开始时间
			String status_name = cursor.getString(cursor
					.getColumnIndex("status_name"));// 标的状态名称
			String type = cursor.getString(cursor.getColumnIndex("type"));// 标的类型
			String type_name = cursor.getString(cursor
					.getColumnIndex("type_name"));
			String gr_name = cursor.getString(cursor.getColumnIndex("gr_name"));
			String instalments_id = cursor.getString(cursor
					.getColumnIndex("instalments_id"));
			String invest_add_unit = cursor.getString(cursor
					.getColumnIndex("invest_add_unit"));
			String invest_unit = cursor.getString(cursor
					.getColumnIndex("invest_unit"));// 投标单位
			String repayment_time = cursor.getString(cursor
					.getColumnIndex("repayment_time"));
			String start_left = cursor.getString(cursor
					.getColumnIndex("start_left"));// 开标时间
			String totalinvest = cursor.getString(cursor
					.getColumnIndex("totalinvest"));// 投标总额
			// is_recommended exists only in table 6, which is why the table 5 queries have no
			// matching read.
			String isRecommended = cursor.getString(cursor
					.getColumnIndex("is_recommended"));
			NewProject_ShowEntity project = new NewProject_ShowEntity(p_id,
					states, borrow_money, category_name, for_new_user, name,
					reward_rate, start_time, status_name, type, type_name,
					interest_rate, progress, duration, category, gr_name,
					instalments_id, invest_add_unit, invest_unit,
					repayment_time, start_left, totalinvest, isRecommended);
			list.add(project);
		}
		cursor.close();
		p.close();
		return list;
	}

	/**
	 * Returns the table 5 projects whose states equals the argument, one per p_id, highest
	 * combined rate first. Within each p_id group the sort key adds interest_rate and reward_rate:
	 * a project with 8.5 and 1.0 sorts as 9.5 and comes ahead of one with 9.0 and 0.0.
	 */
	public ArrayList<NewProject_ShowEntity> rateDown(String states) {// 按年化收益率降序排列
		SQLiteDatabase p = projectDb.getReadableDatabase();
		ArrayList<NewProject_ShowEntity> list = new ArrayList<NewProject_ShowEntity>();
		// The states value is bound as a parameter rather than pasted into the SQL, so quotes in
		// it are not read as SQL.
		Cursor cursor = p
				.rawQuery(
						"select * from project_message_table_5 where states = ? group by p_id order by sum(interest_rate+reward_rate) desc",
						new String[] { states });
		while (cursor.moveToNext()) {
			String p_id = cursor.getString(cursor.getColumnIndex("p_id"));
			int duration = cursor.getInt(cursor.getColumnIndex("duration"));// 期限
			double progress = cursor.getDouble(cursor
					.getColumnIndex("progress"));// 投标率
			double interest_rate = cursor.getDouble(cursor
					.getColumnIndex("interest_rate")); // 年利率
			// Named states_2 because states is already the filter parameter; under the where
			// clause it holds the same text as that argument.
			String states_2 = cursor
					.getString(cursor.getColumnIndex("states")); // 标的状态
			int category = cursor.getInt(cursor.getColumnIndex("category"));// 标的类型
			double reward_rate = cursor.getDouble(cursor
					.getColumnIndex("reward_rate"));// 额外利率
			String borrow_money = cursor.getString(cursor
					.getColumnIndex("borrow_money"));// 借款总额
			String category_name = cursor.getString(cursor
					.getColumnIndex("category_name"));
			String name = cursor.getString(cursor.getColumnIndex("name"));// 标名称
			String for_new_user = cursor.getString(cursor
					.getColumnIndex("for_new_user"));// 是否新手标
			String start_time = cursor.getString(cursor
					.getColumnIndex("start_time"));// 开始时间
			String status_name = cursor.getString(cursor
					.getColumnIndex("status_name"));// 标的状态名称
			String type = cursor.getString(cursor.getColumnIndex("type"));// 标的类型
			String type_name = cursor.getString(cursor
					.getColumnIndex("type_name"));
			String gr_name = cursor.getString(cursor.getColumnIndex("gr_name"));
			String instalments_id = cursor.getString(cursor
					.getColumnIndex("instalments_id"));
			String invest_add_unit = cursor.getString(cursor
					.getColumnIndex("invest_add_unit"));
			String invest_unit = cursor.getString(cursor
					.getColumnIndex("invest_unit"));// 投标单位
			String repayment_time = cursor.getString(cursor
					.getColumnIndex("repayment_time"));
			String start_left = cursor.getString(cursor
					.getColumnIndex("start_left"));// 开标时间
			String totalinvest = cursor.getString(cursor
					.getColumnIndex("totalinvest"));// 投标总额
			// Entities are built the same way as in findAll, so every list returned from this
			// class has the same shape.
			NewProject_ShowEntity project = new NewProject_ShowEntity(p_id,
					states_2, borrow_money, category_name, for_new_user, name,
					reward_rate, start_time, status_name, type, type_name,
					interest_rate, progress, duration, category, gr_name,
					instalments_id, invest_add_unit, invest_unit,
					repayment_time, start_left, totalinvest);
			list.add(project);
		}
		cursor.close();
		p.close();
		return list;
	}

	/**
	 * Same filter, grouping and key as rateDown, but ascending, so the lowest combined rate comes
	 * first. The SQL sets no order between projects whose keys are equal.
	 */
	public ArrayList<NewProject_ShowEntity> rateUp(String states) {// 按年化收益率升序排列
		SQLiteDatabase p = projectDb.getReadableDatabase();
		ArrayList<NewProject_ShowEntity> list = new ArrayList<NewProject_ShowEntity>();
		// Only the final asc differs from the rateDown query; the two need to stay in step if the
		// filter or the key changes.
		Cursor cursor = p
				.rawQuery(
						"select * from project_message_table_5 where states = ? group by p_id order by sum(interest_rate+reward_rate) asc",
						new String[] { states });
		while (cursor.moveToNext()) {
			String p_id = cursor.getString(cursor.getColumnIndex("p_id"));
			int duration = cursor.getInt(cursor.getColumnIndex("duration"));// 期限
			double progress = cursor.getDouble(cursor
					.getColumnIndex("progress"));// 投标率
			double interest_rate = cursor.getDouble(cursor
					.getColumnIndex("interest_rate")); // 年利率
			String states_2 = cursor
					.getString(cursor.getColumnIndex("states")); // 标的状态
			int category = cursor.getInt(cursor.getColumnIndex("category"));// 标的类型
			double reward_rate = cursor.getDouble(cursor
					.getColumnIndex("reward_rate"));// 额外利率
			String borrow_money = cursor.getString(cursor
					.getColumnIndex("borrow_money"));// 借款总额
			String category_name = cursor.getString(cursor
					.getColumnIndex("category_name"));
			String name = cursor.getString(cursor.getColumnIndex("name"));// 标名称
			String for_new_user = cursor.getString(cursor
					.getColumnIndex("for_new_user"));// 是否新手标
			String start_time = cursor.getString(cursor
					.getColumnIndex("start_time"));// 开始时间
			String status_name = cursor.getString(cursor
					.getColumnIndex("status_name"));// 标的状态名称
			String type = cursor.getString(cursor.getColumnIndex("type"));// 标的类型
			String type_name = cursor.getString(cursor
					.getColumnIndex("type_name"));
			String gr_name = cursor.getString(cursor.getColumnIndex("gr_name"));
			String instalments_id = cursor.getString(cursor
					.getColumnIndex("instalments_id"));
			String invest_add_unit = cursor.getString(cursor
					.getColumnIndex("invest_add_unit"));
			String invest_unit = cursor.getString(cursor
					.getColumnIndex("invest_unit"));// 投标单位
			String repayment_time = cursor.getString(cursor
					.getColumnIndex("repayment_time"));
			String start_left = cursor.getString(cursor
					.getColumnIndex("start_left"));// 开标时间
			String totalinvest = cursor.getString(cursor
					.getColumnIndex("totalinvest"));// 投标总额
			NewProject_ShowEntity project = new NewProject_ShowEntity(p_id,
					states_2, borrow_money, category_name, for_new_user, name,
					reward_rate, start_time, status_name, type, type_name,
					interest_rate, progress, duration, category, gr_name,
					instalments_id, invest_add_unit, invest_unit,
					repayment_time, start_left, totalinvest);
			list.add(project);
		}
		cursor.close();
		p.close();
		return list;
	}

	/**
	 * Same filter and grouping as rateDown, but sorted by duration alone, longest first: durations
	 * 12, 3 and 6 come back as 12, 6, 3. The rates play no part in this order.
	 */
	public ArrayList<NewProject_ShowEntity> dataDown(String states) {// 按期限降序排列
		SQLiteDatabase p = projectDb.getReadableDatabase();
		ArrayList<NewProject_ShowEntity> list = new ArrayList<NewProject_ShowEntity>();
		Cursor cursor = p
				.rawQuery(
						"select * from project_message_table_5 where states = ? group by p_id order by duration desc;",
						new String[] { states });
		// Duration is read with getInt because the column is declared int and is stored as an
		// integer.
		while (cursor.moveToNext()) {
			String p_id = cursor.getString(cursor.getColumnIndex("p_id"));
			int duration = cursor.getInt(cursor.getColumnIndex("duration"));// 期限
			double progress = cursor.getDouble(cursor
					.getColumnIndex("progress"));// 投标率
			double interest_rate = cursor.getDouble(cursor
					.getColumnIndex("interest_rate")); // 年利率
			String states_2 = cursor
					.getString(cursor.getColumnIndex("states")); // 标的状态
			int category = cursor.getInt(cursor.getColumnIndex("category"));// 标的类型
			double reward_rate = cursor.getDouble(cursor
					.getColumnIndex("reward_rate"));// 额外利率
			String borrow_money = cursor.getString(cursor
					.getColumnIndex("borrow_money"));// 借款总额
			String category_name = cursor.getString(cursor
					.getColumnIndex("category_name"));
			String name = cursor.getString(cursor.getColumnIndex("name"));// 标名称
			String for_new_user = cursor.getString(cursor
					.getColumnIndex("for_new_user"));// 是否新手标
			String start_time = cursor.getString(cursor
					.getColumnIndex("start_time"));// 开始时间
			String status_name = cursor.getString(cursor
					.getColumnIndex("status_name"));// 标的状态名称
			String type = cursor.getString(cursor.getColumnIndex("type"));// 标的类型
			String type_name = cursor.getString(cursor
					.getColumnIndex("type_name"));
			String gr_name = cursor.getString(cursor.getColumnIndex("gr_name"));
			String instalments_id = cursor.getString(cursor
					.getColumnIndex("instalments_id"));
			String invest_add_unit = cursor.getString(cursor
					.getColumnIndex("invest_add_unit"));
			String invest_unit = cursor.getString(cursor
					.getColumnIndex("invest_unit"));// 投标单位
			String repayment_time = cursor.getString(cursor
					.getColumnIndex("repayment_time"));
			String start_left = cursor.getString(cursor
					.getColumnIndex("start_left"));// 开标时间
			String totalinvest = cursor.getString(cursor
					.getColumnIndex("totalinvest"));// 投标总额
			NewProject_ShowEntity project = new NewProject_ShowEntity(p_id,
					states_2, borrow_money, category_name, for_new_user, name,
					reward_rate, start_time, status_name, type, type_name,
					interest_rate, progress, duration, category, gr_name,
					instalments_id, invest_add_unit, invest_unit,
					repayment_time, start_left, totalinvest);
			list.add(project);
		}
		cursor.close();
		p.close();
		return list;
	}

	/**
	 * Ascending counterpart of dataDown: durations 12, 3 and 6 come back as 3, 6, 12.
	 */
	public ArrayList<NewProject_ShowEntity> dataUp(String states) {// 按期限升序排列
		SQLiteDatabase p = projectDb.getReadableDatabase();
		ArrayList<NewProject_ShowEntity> list = new ArrayList<NewProject_ShowEntity>();
		Cursor cursor = p
				.rawQuery(
						"select * from project_message_table_5  where states = ? group by p_id order by duration asc;",
						new String[] { states });
		while (cursor.moveToNext()) {
			String p_id = cursor.getString(cursor.getColumnIndex("p_id"));
			int duration = cursor.getInt(cursor.getColumnIndex("duration"));// 期限
			double progress = cursor.getDouble(cursor
					.getColumnIndex("progress"));// 投标率
			double interest_rate = cursor.getDouble(cursor
					.getColumnIndex("interest_rate")); // 年利率
			String states_2 = cursor
					.getString(cursor.getColumnIndex("states")); // 标的状态
			int category = cursor.getInt(cursor.getColumnIndex("category"));// 标的类型
			double reward_rate = cursor.getDouble(cursor
					.getColumnIndex("reward_rate"));// 额外利率
			String borrow_money = cursor.getString(cursor
					.getColumnIndex("borrow_money"));// 借款总额
			String category_name = cursor.getString(cursor
					.getColumnIndex("category_name"));
			String name = cursor.getString(cursor.getColumnIndex("name"));// 标名称
			String for_new_user = cursor.getString(cursor
					.getColumnIndex("for_new_user"));// 是否新手标
			String start_time = cursor.getString(cursor
					.getColumnIndex("start_time"));// 开始时间
			String status_name = cursor.getString(cursor
					.getColumnIndex("status_name"));// 标的状态名称
			String type = cursor.getString(cursor.getColumnIndex("type"));// 标的类型
			String type_name = cursor.getString(cursor
					.getColumnIndex("type_name"));
			String gr_name = cursor.getString(cursor.getColumnIndex("gr_name"));
			String instalments_id = cursor.getString(cursor
					.getColumnIndex("instalments_id"));
			String invest_add_unit = cursor.getString(cursor
					.getColumnIndex("invest_add_unit"));
			String invest_unit = cursor.getString(cursor
					.getColumnIndex("invest_unit"));// 投标单位
			String repayment_time = cursor.getString(cursor
					.getColumnIndex("repayment_time"));
			String start_left = cursor.getString(cursor
					.getColumnIndex("start_left"));// 开标时间
			String totalinvest = cursor.getString(cursor
					.getColumnIndex("totalinvest"));// 投标总额
			NewProject_ShowEntity project = new NewProject_ShowEntity(p_id,
					states_2, borrow_money, category_name, for_new_user, name,
					reward_rate, start_time, status_name, type, type_name,
					interest_rate, progress, duration, category, gr_name,
					instalments_id, invest_add_unit, invest_unit,
					repayment_time, start_left, totalinvest);
			list.add(project);
		}
		// The cursor is closed before the database, and both are closed before the list is
		// returned, so nothing stays open once the caller has the results.
		cursor.close();
		p.close();
		return list;
	}
}
