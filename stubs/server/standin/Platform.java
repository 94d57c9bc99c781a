/*
 * The stand-in's in-memory platform: accounts, the codes sent to phones, tokens. Other parts of the stand-in keep
 * their data on the account or here.
 */
package standin;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Platform {
	public static final class Account {
		public String phone, userName, password;
		public boolean verified;
		public final String id;
		/** accountMoney: the depository balance (cup_money); oldMoney: the old platform account's (account_money). */
		public double accountMoney, oldMoney, rewardMoney, totalCapital, todayEarn, rcvInterest, waitInterest;
		/** The money invested through the old account (invest_money; invest_type "1" while there is some). */
		public double oldInvestMoney;
		/** The app's cup_status: "0" phone not verified, "1" no depository account, "2" no card, other: ready. */
		public String cupStatus = "0";
		/** The depository account: holder, id number, the card bound last, its bank; the payment password. */
		public String realName, idNo, cardNo, cardMobile, bankName, instCode, payPassword;
		/**
		 * Investments made (one JSON object each) and fund moves (recharge, withdraw, invest), newest last; the
		 * records part (RecordApi) reads them. An investment: {id, project_id, project_name, interest_rate (a
		 * fraction, "0.085"), duration (months; else the project's), invest_money, start_count_time "yyyy-MM-dd
		 * HH:mm:ss"}; the interest is paid monthly from then and the principal with the last month. A fund move: {type
		 * "0" in / "1" out, money, balance (after the move), info (e.g. "充值"), timestamp "yyyy-MM-dd HH:mm:ss",
		 * account: "cup" (the depository, the default) or "huifu"}. Money as text, "100.00".
		 */
		public final List<JSONObject> investments = new ArrayList<JSONObject>();
		public final List<JSONObject> fundMoves = new ArrayList<JSONObject>();

		Account(String id) {
			this.id = id;
		}

		/** The account figures the login and refresh replies carry. */
		public JSONObject loginData(String token) throws Exception {
			return new JSONObject().put("token", token).put("user_name", userName).put("id", id)
					.put("today_earn", money(todayEarn)).put("account_money", money(oldMoney))
					.put("reward_money", money(rewardMoney))
					.put("total_asset", money(accountMoney + oldMoney + rewardMoney + totalCapital + waitInterest))
					.put("total_capital", money(totalCapital)).put("transaction_enable", verified ? "1" : "0")
					.put("total_rcv_interest", money(rcvInterest)).put("total_wait_interest", money(waitInterest))
					.put("cup_status", cupStatus);
		}
	}

	public final List<Account> accounts = new ArrayList<Account>();
	/** The platform's projects, from stubs/server/projects.json; investing changes their progress. */
	public final List<JSONObject> projects = new ArrayList<JSONObject>();
	/** Each part's own state, made on first use: part(BankApi.State.class). */
	private final Map<Class<?>, Object> parts = new ConcurrentHashMap<Class<?>, Object>();
	/** The last code sent to each phone, by SMS or voice, as the phone received it. */
	public final Map<String, String> codes = new ConcurrentHashMap<String, String>();
	private final Map<String, Account> tokens = new ConcurrentHashMap<String, Account>();
	private final SecureRandom random = new SecureRandom();

	Platform() {
		try {
			JSONArray list = new JSONArray(new String(Files.readAllBytes(Paths.get(System.getProperty("standin.dir"),
					"projects.json")), "UTF-8"));
			for (int i = 0; i < list.length(); i++) {
				projects.add(list.getJSONObject(i));
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@SuppressWarnings("unchecked")
	public <T> T part(Class<T> type) {
		return (T) parts.computeIfAbsent(type, t -> {
			try {
				return t.getDeclaredConstructor().newInstance();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
	}

	public static String money(double value) {
		return String.format("%.2f", value);
	}

	public synchronized Account addAccount(String phone, String userName, String password, boolean verified) {
		Account a = new Account(String.valueOf(10000 + accounts.size()));
		a.phone = phone;
		a.userName = userName;
		a.password = password;
		a.verified = verified;
		accounts.add(a);
		return a;
	}

	public synchronized List<Account> byPhone(String phone) {
		List<Account> list = new ArrayList<Account>();
		for (Account a : accounts) {
			if (a.phone.equals(phone)) {
				list.add(a);
			}
		}
		return list;
	}

	public synchronized Account byName(String name) {
		for (Account a : accounts) {
			if (a.userName.equals(name)) {
				return a;
			}
		}
		return null;
	}

	public Account byToken(String token) {
		return token == null ? null : tokens.get(token);
	}

	public String newToken(Account a) {
		String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
		tokens.put(token, a);
		return token;
	}

	public void dropToken(String token) {
		tokens.remove(token);
	}

	public String sendCode(String phone) {
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone, code);
		return code;
	}

	/** A field the app encrypted with RsaSigner.RSA_PUBLIC, decrypted with the private half; null if it is none. */
	public static String decrypt(String base64) {
		if (base64 == null) {
			return null;
		}
		try {
			String key = new String(Files.readAllBytes(Paths.get(System.getProperty("standin.dir"),
					"rsa_private_key.txt"))).trim();
			PrivateKey privateKey = KeyFactory.getInstance("RSA")
					.generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(key)));
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.DECRYPT_MODE, privateKey);
			return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}
}
