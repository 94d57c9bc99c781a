/*
 * Stand-in of the bank-card auth plug-in's own server (com.valbedor.authplugin; AuthConfig.serverUrl,
 * http://auth.valbedor.example): POST /cpServer takes the plug-in's CpPay XML requests (Init, SignVerify,
 * CheckCardInfo, GetDynamicSms, CheckDynamicSms, CardAuth, GetFeedback) and answers
 * <CpPay application="NAME.Rsp"><respCode/><respDesc/>...</CpPay>, the tags AuthXmlParser reads; GET /authBank.jsp lists
 * the supported banks. It also stands in for the card-auth sign service of the test launcher (NewLoginActivity's sign
 * button, onlineuat.cupdata.com). SignVerify takes the signs that service or the bank's (BankApi.signed) gave out.
 * The state (merchants and their signs, banks, cards with their PINs, plug-in sessions, feedback, the cards
 * authenticated) is platform.part(State.class); it holds the test launcher's sample card, and a test adds a card
 * with addCard.
 */
package standin;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class AuthPluginServer {
	static final String HOST = "auth.valbedor.example";
	/** The institution code whose cards are checked by card and PIN only. */
	public static final String PIN_ONLY = "48080000";

	/** A bank the plug-in supports: its card number prefixes and what its form asks for. */
	public static final class Bank {
		public final String name, instCode, authType, phoneFlag, smsFlag;
		public final boolean debit, credit;
		final String[] bins;

		Bank(String name, String instCode, boolean debit, boolean credit, String authType, String phoneFlag,
				String smsFlag, String... bins) {
			this.name = name;
			this.instCode = instCode;
			this.debit = debit;
			this.credit = credit;
			this.authType = authType;
			this.phoneFlag = phoneFlag;
			this.smsFlag = smsFlag;
			this.bins = bins;
		}

		boolean pinNeeded() {
			return PIN_ONLY.equals(instCode) || "0".equals(authType);
		}

		boolean smsNeeded() {
			return !PIN_ONLY.equals(instCode)
					&& ("1".equals(authType) || "0".equals(phoneFlag) && "0".equals(smsFlag));
		}

		boolean identityNeeded() {
			return !PIN_ONLY.equals(instCode);
		}
	}

	/** A card the banks issued: kind "0" debit / "1" credit, its PIN, reserved phone and holder. */
	public static final class Card {
		public final String cardNo, kind, pin, phone, name, idType, idNo;

		Card(String cardNo, String kind, String pin, String phone, String name, String idType, String idNo) {
			this.cardNo = cardNo;
			this.kind = kind;
			this.pin = pin;
			this.phone = phone;
			this.name = name;
			this.idType = idType;
			this.idNo = idNo;
		}
	}

	/** One run of the plug-in, from Init on; keyed by the pluginSerialNo that Init hands out. */
	static final class Session {
		String appSysId, signedAppSysId, cardNo, pinKey, smsPhone, smsChecked;
	}

	public static final class State {
		public final List<Bank> banks = new CopyOnWriteArrayList<Bank>();
		public final Map<String, Card> cards = new ConcurrentHashMap<String, Card>();
		/** The merchants the service takes (the platform's, the test launcher's), and the signs it gave out. */
		public final Set<String> merchants = ConcurrentHashMap.newKeySet();
		public final Map<String, String> signs = new ConcurrentHashMap<String, String>();
		final Map<String, Session> sessions = new ConcurrentHashMap<String, Session>();
		/** Feedback taken: {comments, idType, idNo, realName, mobileNumber, merchantId, merchantOrderId}. */
		public final List<Map<String, String>> feedback = new CopyOnWriteArrayList<Map<String, String>>();
		/** Cards authenticated, "appSysId:cardNo", in order. */
		public final List<String> authenticated = new CopyOnWriteArrayList<String>();

		public State() {
			// the depository's banks (BankApi.BANKS), each asking for its own rows, and the test launcher's sample bank
			banks.add(new Bank("东海银行", "01010000", true, false, "0", "0", "0", "621700"));
			banks.add(new Bank("江淮银行", "01020000", true, true, "0", "1", "1", "622588"));
			banks.add(new Bank("北川银行", "01030000", true, false, "1", "0", "0", "621226"));
			banks.add(new Bank("南山农商银行", "01040000", true, false, "0", "1", "1", "622848"));
			banks.add(new Bank("银联测试银行", PIN_ONLY, true, false, "0", "1", "1", "620000"));
			// the test launcher's sample card (NewLoginActivity.getSomeThing), its PIN 123456
			cards.put(SAMPLE_CARD, new Card(SAMPLE_CARD, "0", "123456", "13800000000", "张三", "01", "110101199001010000"));
			merchants.add(AccountApi.MER_ID);
			merchants.add(TEST_MERCHANT);
		}

		Bank bankOf(String cardNo) {
			for (Bank b : banks) {
				for (String bin : b.bins) {
					if (cardNo.startsWith(bin)) {
						return b;
					}
				}
			}
			return null;
		}
	}

	static final SecureRandom random = new SecureRandom();

	public static State state() {
		return StandIn.platform.part(State.class);
	}

	/** A merchant sign, as the test launcher's sign service gives out. */
	public static String sign(String appSysId) {
		String sign = hex(bytes(16));
		state().signs.put(sign, appSysId);
		return sign;
	}

	/** A card the banks issued (kind "0" debit, "1" credit); its bank is found by its number. */
	public static Card addCard(String cardNo, String kind, String pin, String phone, String name, String idType,
			String idNo) {
		Card card = new Card(cardNo, kind, pin, phone, name, idType, idNo);
		state().cards.put(cardNo, card);
		return card;
	}

	static void register() {
		StandIn.route(HOST + "/cpServer", AuthPluginServer::cpServer);
		StandIn.route(HOST + "/authBank.jsp", AuthPluginServer::bankList);
		// the test launcher's sign service: the sample card's data comes RSA-encrypted as hex, answered with a sign
		StandIn.route("onlineuat.cupdata.com/dBank/public/getRNCPAuthSign.do", call -> {
			String reqdata = call.query.get("reqdata");
			if (reqdata == null || !reqdata.matches("([0-9A-Fa-f]{2})+")) {
				return new JSONObject().put("status", "1").put("sign", "").put("appSysId", "");
			}
			return new JSONObject().put("status", "0").put("appSysId", TEST_MERCHANT).put("sign", sign(TEST_MERCHANT));
		});
	}

	/** The test launcher's sample card. */
	public static final String SAMPLE_CARD = "6200000000000000000";
	/** The merchant number of the test launcher's sign service. */
	public static final String TEST_MERCHANT = "TEST00000001";

	static Object cpServer(StandIn.Call call) throws Exception {
		Element req = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(call.body.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
		String app = req.getAttribute("application");
		String name = app.replace(".Req", "");
		Map<String, String> in = new LinkedHashMap<String, String>();
		for (Node n = req.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				in.put(n.getNodeName(), n.getTextContent());
			}
		}
		State s = state();
		if (name.equals("Init")) {
			return init(s, name, in);
		}
		Session session = s.sessions.get(req.getAttribute("pluginSerialNo"));
		if (session == null) {
			return rsp(name, "3003", "会话已失效，请重新认证", "");
		}
		switch (name) {
		case "SignVerify":
			return signVerify(s, session, name, in);
		case "CheckCardInfo":
			return checkCardInfo(s, session, name, in);
		case "GetDynamicSms":
			return getDynamicSms(session, name, in);
		case "CheckDynamicSms":
			return checkDynamicSms(session, name, in);
		case "CardAuth":
			return cardAuth(s, session, name, in);
		case "GetFeedback":
			return feedback(s, name, in);
		default:
			return rsp(name, "9999", "不支持的交易", "");
		}
	}

	static String init(State s, String name, Map<String, String> in) {
		String merchant = in.get("merchantId");
		if (!s.merchants.contains(merchant)) {
			return rsp(name, "3002", "商户未开通", "");
		}
		Session session = new Session();
		session.appSysId = merchant;
		String serial = hex(bytes(8));
		s.sessions.put(serial, session);
		return rsp(name, "0000", "成功", "<sessionId>" + serial + "</sessionId><pluginSerialNo>" + serial
				+ "</pluginSerialNo>");
	}

	static String signVerify(State s, Session session, String name, Map<String, String> in) {
		String appSysId = in.get("appSysId");
		// the host's sign: given out for this merchant by the bank (BankApi) or by the test launcher's sign service
		String sign = in.get("sign");
		if (!appSysId.equals(session.appSysId) || !(BankApi.signed(appSysId, sign) || appSysId.equals(s.signs.get(sign)))) {
			return rsp(name, "3001", "商户签名无效", "");
		}
		session.signedAppSysId = appSysId;
		return rsp(name, "0000", "成功", "");
	}

	static String checkCardInfo(State s, Session session, String name, Map<String, String> in) {
		if (session.signedAppSysId == null) {
			return rsp(name, "3001", "商户签名无效", "");
		}
		String pan = in.get("pan").replace(" ", "");
		Bank bank = s.bankOf(pan);
		if (bank == null) {
			return rsp(name, "3004", "暂不支持该银行", "");
		}
		Card card = s.cards.get(pan);
		if (card == null) {
			return rsp(name, "3005", "卡号不存在", "");
		}
		if ("0".equals(card.kind) ? !bank.debit : !bank.credit) {
			return rsp(name, "3006", "暂不支持该卡种", "");
		}
		session.cardNo = pan;
		session.pinKey = hex(bytes(12));
		session.smsPhone = session.smsChecked = null;
		return rsp(name, "0000", "成功", "<bankName>" + bank.name + "</bankName><cardType>" + card.kind
				+ "</cardType><instCode>" + bank.instCode + "</instCode><authType>" + bank.authType
				+ "</authType><phoneFlag>" + bank.phoneFlag + "</phoneFlag><smsFlag>" + bank.smsFlag
				+ "</smsFlag><pinKey>" + session.pinKey + "</pinKey>");
	}

	static String getDynamicSms(Session session, String name, Map<String, String> in) {
		String mobile = in.get("mobile");
		if (!mobile.matches("\\d{7,11}")) {
			return rsp(name, "3010", "手机号无效", "");
		}
		StandIn.platform.sendCode(mobile);
		session.smsPhone = mobile;
		session.smsChecked = null;
		return rsp(name, "0000", "短信已发送", "");
	}

	static String checkDynamicSms(Session session, String name, Map<String, String> in) {
		String mobile = in.get("mobile");
		String code = StandIn.platform.codes.get(mobile);
		if (!mobile.equals(session.smsPhone) || code == null || !code.equals(in.get("mobileMac"))) {
			return rsp(name, "3007", "验证码错误", "");
		}
		StandIn.platform.codes.remove(mobile);
		session.smsChecked = mobile;
		return rsp(name, "0000", "成功", "");
	}

	static String cardAuth(State s, Session session, String name, Map<String, String> in) throws Exception {
		String cardNo = in.get("cardNo");
		Card card = s.cards.get(cardNo);
		if (card == null || !cardNo.equals(session.cardNo)) {
			return rsp(name, "3005", "卡号不存在", "");
		}
		Bank bank = s.bankOf(cardNo);
		if (bank.identityNeeded() && !(card.name.equals(in.get("name")) && card.idType.equals(in.get("idType"))
				&& card.idNo.equalsIgnoreCase(in.get("idNo")))) {
			return rsp(name, "3009", "身份信息与银行预留不符", "");
		}
		if (bank.smsNeeded()) {
			if (session.smsChecked == null) {
				return rsp(name, "3011", "请先验证短信", "");
			}
			if (!session.smsChecked.equals(card.phone)) {
				return rsp(name, "3010", "手机号与银行预留不符", "");
			}
		}
		if (bank.pinNeeded() && !card.pin.equals(pin(in.get("pin"), cardNo, session.pinKey))) {
			return rsp(name, "3008", "银行卡密码错误", "");
		}
		s.authenticated.add(session.appSysId + ":" + cardNo);
		s.sessions.values().remove(session);
		return rsp(name, "0000", "认证成功", "");
	}

	static String feedback(State s, String name, Map<String, String> in) {
		if (!s.merchants.contains(in.get("merchantId"))) {
			return rsp(name, "3002", "商户未开通", "");
		}
		if (in.get("comments") == null || in.get("comments").trim().isEmpty()) {
			return rsp(name, "3012", "意见内容为空", "");
		}
		s.feedback.add(in);
		return rsp(name, "0000", "成功", "");
	}

	/** The supported banks: <bank><bankName/><debit/><credit/></bank>, "1" = that kind of card is supported. */
	static Object bankList(StandIn.Call call) {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" ?><CpPay application=\"BankList.Rsp\">"
				+ "<respCode>0000</respCode><respDesc>成功</respDesc>");
		for (Bank b : state().banks) {
			sb.append("<bank><bankName>").append(b.name).append("</bankName><debit>").append(b.debit ? "1" : "0")
					.append("</debit><credit>").append(b.credit ? "1" : "0").append("</credit></bank>");
		}
		return sb.append("</CpPay>").toString();
	}

	/**
	 * The PIN out of the plug-in's PIN block (ANSI X9.8: "0" + length + PIN, padded with F, XOR "0000" + the 12
	 * digits before the card number's check digit), 3DES/ECB under the session's pinKey; null if it is none.
	 */
	static String pin(String hexBlock, String cardNo, String pinKey) {
		try {
			Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DESede")
					.generateSecret(new DESedeKeySpec(pinKey.getBytes(StandardCharsets.UTF_8))));
			byte[] block = cipher.doFinal(unhex(hexBlock));
			byte[] pan = unhex("0000" + cardNo.substring(cardNo.length() - 13, cardNo.length() - 1));
			StringBuilder field = new StringBuilder();
			for (int i = 0; i < 8; i++) {
				field.append(String.format("%02X", (block[i] ^ pan[i]) & 0xff));
			}
			int length = Integer.parseInt(field.substring(0, 2));
			return field.substring(2, 2 + length);
		} catch (Exception e) {
			return null;
		}
	}

	static String rsp(String name, String code, String desc, String fields) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><CpPay application=\"" + name + ".Rsp\"><respCode>" + code
				+ "</respCode><respDesc>" + desc + "</respDesc>" + fields + "</CpPay>";
	}

	static byte[] bytes(int n) {
		byte[] b = new byte[n];
		random.nextBytes(b);
		return b;
	}

	static String hex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}

	static byte[] unhex(String hex) {
		byte[] out = new byte[hex.length() / 2];
		for (int i = 0; i < out.length; i++) {
			out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return out;
	}
}
