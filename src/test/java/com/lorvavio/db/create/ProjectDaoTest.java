package com.lorvavio.db.create;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProjectDaoTest {
	private static List<String> ids(ArrayList<NewProject_ShowEntity> list) {
		List<String> ids = new ArrayList<String>();
		for (NewProject_ShowEntity e : list) {
			ids.add(e.getId());
		}
		return ids;
	}

	private static void add(ProjectDao dao, String id, String states, double interest, double reward, int duration) {
		dao.add(id, states, "100000", "c", "0", "n" + id, reward, "t", "s", "1", "tn", interest, 0.5, duration, 3,
				"g", "i", "100", "100", "r", "0", "0");
	}

	@Test
	public void storesAndSortsTheProjectList() {
		ProjectDao dao = new ProjectDao(RuntimeEnvironment.getApplication());
		add(dao, "a", "2", 0.08, 0.0, 6);
		add(dao, "b", "2", 0.07, 0.02, 3);
		add(dao, "c", "2", 0.10, 0.0, 12);
		add(dao, "d", "4", 0.20, 0.0, 1);
		dao.add2("e", "2", "1", "c", "0", "ne", 0, "t", "s", "1", "tn", 0.1, 0.2, 3, 7, "g", "i", "1", "1", "r", "0",
				"0", "1");

		assertEquals(List.of("a", "b", "c", "d"), ids(dao.findAll()));
		assertEquals(List.of("e"), ids(dao.findAll2()));
		assertEquals("1", dao.findAll2().get(0).getIs_recommended());
		assertEquals(List.of("c", "b", "a"), ids(dao.rateDown("2")));
		assertEquals(List.of("a", "b", "c"), ids(dao.rateUp("2")));
		assertEquals(List.of("c", "a", "b"), ids(dao.dataDown("2")));
		assertEquals(List.of("b", "a", "c"), ids(dao.dataUp("2")));
		assertEquals(List.of("d"), ids(dao.dataUp("4")));

		dao.deleteAll();
		assertEquals(0, dao.findAll().size());
	}
}
