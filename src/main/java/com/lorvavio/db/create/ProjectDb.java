/*
 * Creates and opens the local SQLite file project5.db that ProjectDao reads and writes. The first
 * time the file is opened, onCreate makes both project tables, where table 6 repeats table 5's
 * columns and adds is_recommended.
 */
package com.lorvavio.db.create;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ProjectDb extends SQLiteOpenHelper{
	public ProjectDb(Context context) {
		// At version 1 with an empty onUpgrade, changes to onCreate reach only installs that
		// create the file fresh.
		super(context, "project5.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// SQLite ignores the (20) sizes and maps the declared types to affinities: varchar to
		// text, double to real and int to integer. A string longer than 20 characters is stored
		// whole.
		db.execSQL("create table project_message_table_5("
				+ "id integer primary key autoincrement,"
				+ "p_id varchar(20),"
				+ "states varchar(20),"
				+ "borrow_money varchar(20),"
				+ "category_name varchar(20),"
				+ "for_new_user varchar(20),"
				+ "name varchar(20),"
				+ "start_time varchar(20),"
				+ "status_name varchar(20),"
				+ "type varchar(20),"
				+ "type_name varchar(20),"
				+ "gr_name varchar(20),"
				+ "instalments_id varchar(20),"
				+ "invest_add_unit varchar(20),"
				+ "invest_unit varchar(20),"
				+ "repayment_time varchar(20),"
				+ "start_left varchar(20),"
				+ "reward_rate double(20),"
				+ "progress double(20),"
				+ "interest_rate double(20),"
				+"duration int(20),"
				+"category int(20),"
				+"totalinvest varchar(20)"
				+")");
		// Has no uniqueness rule on p_id either; the autoincrement id is the only key.
		db.execSQL("create table project_message_table_6("
				+ "id integer primary key autoincrement,"
				+ "p_id varchar(20),"
				+ "states varchar(20),"
				+ "borrow_money varchar(20),"
				+ "category_name varchar(20),"
				+ "for_new_user varchar(20),"
				+ "name varchar(20),"
				+ "start_time varchar(20),"
				+ "status_name varchar(20),"
				+ "type varchar(20),"
				+ "type_name varchar(20),"
				+ "gr_name varchar(20),"
				+ "instalments_id varchar(20),"
				+ "invest_add_unit varchar(20),"
				+ "invest_unit varchar(20),"
				+ "repayment_time varchar(20),"
				+ "start_left varchar(20),"
				+ "reward_rate double(20),"
				+ "progress double(20),"
				+ "interest_rate double(20),"
				+"duration int(20),"
				+"category int(20),"
				+"totalinvest varchar(20),"
				+"is_recommended varchar(20)"
				+")");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
