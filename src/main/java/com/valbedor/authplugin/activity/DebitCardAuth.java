/*
 * Collects and checks the inputs for a debit card authentication: card number, identity fields, an
 * optional phone number and SMS code, and a 6-digit PIN typed through a custom keyboard dialog.
 * onCreate picks one of two layouts by AuthUtils.jsbMode. With jsbMode on, it shows a progress
 * dialog and runs initAuthData, which parses the intent's authXml into AppParams, checks the
 * required fields and starts InitTask. With jsbMode off, it builds authRecord from AppParams as
 * already set and calls initView directly, which shows or hides zones by instCode and authType.
 * onClick validates the visible inputs, copies them into authRecord and the static AppParams, and
 * starts PinSubmitTask, CheckSmsTask or SmsSendTask.
 */
package com.valbedor.authplugin.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.valbedor.authplugin.common.AppParams;
import com.valbedor.authplugin.common.AuthUtils;
import com.valbedor.authplugin.other.AuthConfig;
import com.valbedor.authplugin.other.AuthLog;
import com.valbedor.authplugin.other.AuthRecord;
import com.valbedor.authplugin.other.AuthXmlParser;
import com.valbedor.authplugin.other.CheckSmsTask;
import com.valbedor.authplugin.other.InitTask;
import com.valbedor.authplugin.other.PinCipher;
import com.valbedor.authplugin.other.PinSubmitTask;
import com.valbedor.authplugin.other.ResendTimer;
import com.valbedor.authplugin.other.SmsSendTask;

import java.io.StringReader;
import java.util.regex.Pattern;

/**
 * Also serves as the click listener for every button it registers; onClick tells the buttons apart
 * by resource ids resolved at runtime by name.
 */
public class DebitCardAuth extends Activity implements View.OnClickListener {

	/**
	 * Created and shown only in jsbMode in onCreate, and dismissed in onPause.
	 */
	public Dialog progressDialog = null;

	/**
	 * Looked up only when jsbMode is off; initView and setupPhone toggle their visibility.
	 */
	RelativeLayout identityInfoZone, nameZone, idTypeZone, idZone, phoneZone;
	LinearLayout smsZone;
	EditText nameEdit, idNoEdit, phoneEdit, cardNoEdit;
	private EditText smsCodeEdit;
	private Button smsButton;
	Button passwordButton, okButton, backButton, helpButton;

	TextView nameLabel, idTypeLabel, idNoLabel, phoneLabel;
	TextView cardNoText,cardTypeText;
	Spinner idTypeSpinner;
	TextView nameText, idTypeText, idNoText, phoneText;

	/**
	 * Filled from the cp_idtype array resource. idTypeName reads indexes 0 to 8, so the array
	 * needs at least nine entries, with index 0 used for unknown codes.
	 */
	String[] idTypes;
	ScrollView scrollView;
	/**
	 * Created in setupSmsZone and started by the SMS button branch of onClick.
	 */
	private ResendTimer countdown;

	/**
	 * Assigned in onCreate only when jsbMode is on.
	 */
	public static DebitCardAuth instance = null;

	/**
	 * In jsbMode, created only in initAuthData after every required field is present; otherwise
	 * created in onCreate.
	 */
	AuthRecord authRecord;

	/**
	 * Maps a displayed ID type name to its two-digit code. The placeholder label maps to "" and
	 * any other string maps to "99"; for example "护照" gives "03". A null argument throws, since
	 * equals is called on it.
	 */
	public static String toIdTypeCode(String idTypeName) {
		return idTypeName.equals("身份证") ? "01"
				: idTypeName.equals("军官证") ? "02"
						: idTypeName.equals("护照") ? "03" : idTypeName
								.equals("回乡证") ? "04" : idTypeName
								.equals("台胞证") ? "05" : idTypeName
								.equals("警官证") ? "06" : idTypeName
								.equals("士兵证") ? "07" : idTypeName
								.equals("证件类型") ? "" : "99";
	}

	/**
	 * Sets AuthConfig.keyboardPassword, hides the system soft keyboard so it does not sit over the
	 * dialog, then opens the keyboard dialog bound to the view whose id name is buttonName, with
	 * input capped at maxLen.
	 */
	private void showKeyboard(String buttonName, String placeHolder,
			int maxLen) {
		AuthConfig.keyboardPassword = true;

		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(passwordButton.getWindowToken(), 0);

		AuthUtils.showKeyboardDialog(DebitCardAuth.this, findViewById(AuthUtils
				.getResourceId(AuthUtils.packageName, "id", buttonName)), AuthUtils
				.getResourceId(AuthUtils.packageName, "id", buttonName), maxLen, false,
				null, null, placeHolder, AuthUtils.getResourceId(
				AuthUtils.packageName, "style", "cpay_MyDialog"), AuthUtils
				.getResourceId(AuthUtils.packageName, "layout",
						"valbedor_keyboard_dialog"));
	}

	/**
	 * Accepts only 7 to 11 ASCII-style digits with nothing else: "12345678" passes, while
	 * "123456", "+8612345678" and null fail.
	 */
	public static boolean isValidPhone(String phone) {
		if (phone == null || phone.equals(""))
			return false;
		Pattern phonePattern = Pattern.compile("^\\d{7,11}$");
		return phonePattern.matcher(phone).matches();
	}

	/**
	 * Reverse of toIdTypeCode by array position: "01" gives idTypes[1] and so on up to "07", "99"
	 * gives idTypes[8], and anything else gives idTypes[0]. It lines up with toIdTypeCode only
	 * while the array order matches that method's names.
	 */
	private String idTypeName(String idTypeCode) {
		return idTypeCode.equals("01") ? idTypes[1] : idTypeCode.equals("02") ? idTypes[2]
				: idTypeCode.equals("03") ? idTypes[3] : idTypeCode
						.equals("04") ? idTypes[4] : idTypeCode.equals("05") ? idTypes[5]
						: idTypeCode.equals("06") ? idTypes[6] : idTypeCode
								.equals("07") ? idTypes[7]
								: idTypeCode.equals("99") ? idTypes[8]
										: idTypes[0];
	}

	/**
	 * smsCodeEdit and smsButton are looked up only here, so the SMS paths of onClick depend on
	 * this having run. Each call replaces the countdown with a new ResendTimer.
	 */
	private void setupSmsZone() {
		smsZone.setVisibility(View.VISIBLE);
		smsCodeEdit = (EditText) findViewById(AuthUtils.getResourceId(
				AuthUtils.packageName, "id", "et_dynamic_sms"));
		smsButton = (Button) findViewById(AuthUtils.getResourceId(
				AuthUtils.packageName, "id", "btn_get_dynamic_sms"));
		smsButton.setOnClickListener(this);
		countdown = new ResendTimer();
	}

	/**
	 * A click on the password button reaches the et_password branch of onClick, which opens the
	 * keyboard dialog.
	 */
	private void setupPasswordInput() {
		passwordButton.setVisibility(View.VISIBLE);
		passwordButton.setOnClickListener(this);
		passwordButton.setOnKeyListener(null);
	}

	/**
	 * In jsbMode this only fills the read-only texts from AppParams. Otherwise it shows the
	 * identity zone and, for each of name, ID type and ID number, shows either the preset value or
	 * an editor in place of the label and text.
	 */
	private void setupNameAndId() {
		if (AuthUtils.jsbMode) {
			nameText = (TextView) findViewById(AuthUtils.getResourceId(AuthUtils.packageName, "id", "tv_name"));
			nameLabel = (TextView) findViewById(AuthUtils.getResourceId(AuthUtils.packageName, "id", "txt_name"));
			idTypeText = (TextView) findViewById(AuthUtils.getResourceId(AuthUtils.packageName, "id", "tv_zhengjian"));
			idTypeLabel = (TextView) findViewById(AuthUtils.getResourceId(AuthUtils.packageName, "id", "zhengjian_type"));
			idNoLabel = (TextView) findViewById(AuthUtils.getResourceId(AuthUtils.packageName, "id", "txt_idno"));
			idNoText = (TextView) findViewById(AuthUtils.getResourceId(AuthUtils.packageName, "id", "tv_zhengjian_num"));
			if (!(AppParams.name == null || AppParams.name.equals(""))) {
				nameText.setText(AppParams.name);
				authRecord.setName(AppParams.name);
			}

			if (!(AppParams.idType == null || AppParams.idType.equals(""))) {
				idTypeText.setText(idTypeName(AppParams.idType));
				authRecord.setIdType(AppParams.idType);
			}
			if (!(AppParams.idNo == null || AppParams.idNo.equals(""))) {
				idNoText.setText(AppParams.idNo);
				authRecord.setCardNo(AppParams.idNo);
			}
		} else {
			identityInfoZone.setVisibility(View.VISIBLE);
			nameText = (TextView) findViewById(AuthUtils.getResourceId(AuthUtils.packageName, "id", "tv_name"));
			nameLabel = (TextView) findViewById(AuthUtils.getResourceId(AuthUtils.packageName, "id", "txt_name"));
			idTypeText = (TextView) findViewById(AuthUtils.getResourceId(AuthUtils.packageName, "id", "tv_zhengjian"));
			idTypeLabel = (TextView) findViewById(AuthUtils.getResourceId(AuthUtils.packageName, "id", "zhengjian_type"));
			idNoLabel = (TextView) findViewById(AuthUtils.getResourceId(AuthUtils.packageName, "id", "txt_idno"));
			idNoText = (TextView) findViewById(AuthUtils.getResourceId(AuthUtils.packageName, "id", "tv_zhengjian_num"));
			nameEdit = (EditText) findViewById(AuthUtils.getResourceId(AuthUtils.packageName, "id", "et_name"));
			idTypeSpinner = (Spinner) findViewById(AuthUtils.getResourceId(AuthUtils.packageName, "id", "et_idtype"));
			idNoEdit = (EditText) findViewById(AuthUtils.getResourceId(AuthUtils.packageName, "id", "et_idno"));
			if (!(AppParams.name == null || AppParams.name.equals(""))) {
				nameText.setText(AppParams.name);
				authRecord.setName(AppParams.name);
			} else {
				nameLabel.setVisibility(View.GONE);
				nameText.setVisibility(View.GONE);
				nameEdit.setVisibility(View.VISIBLE);
			}

			if (!(AppParams.idType == null || AppParams.idType.equals(""))) {
				idTypeText.setText(idTypeName(AppParams.idType));
				authRecord.setIdType(AppParams.idType);
			} else {
				idTypeLabel.setVisibility(View.GONE);
				idTypeText.setVisibility(View.GONE);
				idTypeSpinner.setVisibility(View.VISIBLE);
				// The first entry of idTypes becomes the default selection; onClick rejects it as
				// a missing ID type.
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
						android.R.layout.simple_spinner_item, idTypes);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				idTypeSpinner.setAdapter(adapter);
			}

			if (!(AppParams.idNo == null || AppParams.idNo.equals(""))) {
				idNoText.setText(AppParams.idNo);
				authRecord.setCardNo(AppParams.idNo);
			} else {
				idNoLabel.setVisibility(View.GONE);
				idNoText.setVisibility(View.GONE);
				idNoEdit.setVisibility(View.VISIBLE);
			}

		}
	}

	/**
	 * Three cases: a non-empty AppParams.phone is shown read-only and stored. A null phone hides
	 * the whole phone zone. An empty string swaps in the editor.
	 */
	private void setupPhone() {
		phoneLabel = (TextView) findViewById(AuthUtils.getResourceId(
				AuthUtils.packageName, "id", "txt_phone"));
		phoneLabel.setVisibility(View.VISIBLE);
		phoneText = (TextView) findViewById(AuthUtils.getResourceId(
				AuthUtils.packageName, "id", "tv_phone_num"));
		phoneEdit = (EditText) findViewById(AuthUtils.getResourceId(
				AuthUtils.packageName, "id", "et_phone_num"));
		if (!(AppParams.phone == null || AppParams.phone.equals(""))) {
			phoneText.setText(AppParams.phone);
			authRecord.setPhone(AppParams.phone);
		} else {
			if (AppParams.phone == null) {
				phoneZone.setVisibility(View.GONE);
			} else {
				phoneLabel.setVisibility(View.GONE);
				phoneText.setVisibility(View.GONE);
				phoneEdit.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * In jsbMode the card number is shown through AuthUtils.formatCardNo. Otherwise it is shown
	 * raw, or an editor appears when it is missing. The card type is only displayed and is never
	 * stored in authRecord.
	 */
	private void setupCard(){
		if (AuthUtils.jsbMode) {
			//银行卡信息
			cardTypeText = (TextView) findViewById(AuthUtils.getResourceId(AuthUtils.packageName, "id", "tv_card_type"));
			cardNoText = (TextView) findViewById(AuthUtils.getResourceId(AuthUtils.packageName, "id", "tv_card_num"));
			if (!(AppParams.cardNo == null || AppParams.cardNo.equals(""))
					) {
				cardNoText.setText(AuthUtils.formatCardNo(AppParams.cardNo));
				authRecord.setCardNo(AppParams.cardNo);
			}
			if (!(AppParams.cardType == null || AppParams.cardType.equals(""))
					) {
				cardTypeText.setText(AppParams.cardType);
			}
		}else{
			cardTypeText = (TextView) findViewById(AuthUtils.getResourceId(AuthUtils.packageName, "id", "tv_card_type"));
			cardNoText = (TextView) findViewById(AuthUtils.getResourceId(AuthUtils.packageName, "id", "tv_card_num"));
			cardNoEdit = (EditText) findViewById(AuthUtils.getResourceId(
					AuthUtils.packageName, "id", "et_card_num"));
			if (!(AppParams.cardNo == null || AppParams.cardNo.equals("")) ) {
				cardNoText.setText(AppParams.cardNo);
				authRecord.setCardNo(AppParams.cardNo);
			} else {
				cardNoText.setVisibility(View.GONE);
				cardNoEdit.setVisibility(View.VISIBLE);
			}
			if (!(AppParams.cardType == null || AppParams.cardType.equals("")) ) {
				cardTypeText.setText(AppParams.cardType);
			}
		}
	}
	/**
	 * Resets the result message and AppParams, then parses the decoded authXml extra into
	 * AppParams. A parse failure is only printed, and the checks below decide what happens next.
	 */
	private void initAuthData() {
		AuthUtils.resultMessage = "";
		AuthUtils.setPackageName(getPackageName());
		AppParams.init();
		AuthUtils.initContext(this);
		Intent intent = getIntent();
		String xml2 = intent.getStringExtra("authXml");
		AuthXmlParser authXmlParser = new AuthXmlParser();
		try {
			authXmlParser.setMode(5);
			authXmlParser.parse(new StringReader(AuthUtils.decodeXml(xml2)));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Fields are checked in the order merId, cardNo, idType, name, and only the first missing
		// one is reported, with code 9902. idNo is not checked.
		if (AppParams.merId == null || AppParams.merId.equals("")) { // 判断merId是否为空
			AuthUtils.returnFailure(DebitCardAuth.this,
					"9902",
					"非法调用", "商户系统编号为空");
		} else if (AppParams.cardNo == null || AppParams.cardNo.equals("")) {
			AuthUtils.returnFailure(DebitCardAuth.this,
					"9902",
					"非法调用", "银行卡号为空");
		} else if (AppParams.idType == null || AppParams.idType.equals("")) { // 判断证件类型是否为空
			AuthUtils.returnFailure(DebitCardAuth.this,
					"9902",
					"非法调用", "证件类型为空");

		} else if (AppParams.name == null || AppParams.name.equals("")) { // 判断姓名是否为空
			AuthUtils.returnFailure(DebitCardAuth.this,
					"9902",
					"非法调用", "证件姓名为空");

		} else {
			// If any check above failed, authRecord stays null on this path.
			authRecord = new AuthRecord();
			authRecord.setMerId(AppParams.merId);
			authRecord.setAuthType(AppParams.authType);
			authRecord.setName(AppParams.name);
			authRecord.setIdType(AppParams.idType);
			authRecord.setIdNo(AppParams.idNo);
			AppParams.deviceModel = android.os.Build.MODEL;
			AppParams.osVersion = "Android "
					+ android.os.Build.VERSION.RELEASE;
			// TelephonyManager.getDeviceId needs the phone-state permission on the platform.
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			AppParams.deviceId = tm.getDeviceId();
			InitTask initTask = new InitTask(DebitCardAuth.this);
			initTask.execute();
		}
	}

	/**
	 * Called from onCreate when jsbMode is off. In jsbMode only authType "0" sets anything up.
	 * Otherwise an instCode of 48080000 shows only the card and PIN. authType "0" shows identity,
	 * card and PIN, plus phone and SMS when both flags are "0". authType "1" shows identity, card,
	 * phone and SMS with no PIN. Any other authType sets up nothing.
	 */
	public void initView() {
		AuthLog.debug("initView = " + AppParams.instCode + "-" + AppParams.name + "-" + AppParams.idNo + "-" + AppParams.authType);
		authRecord.setAuthType(AppParams.authType);
		if (AuthUtils.jsbMode) {
			if ("0".equals(authRecord.getAuthType())) {
				setupNameAndId();
				setupCard();
				setupPasswordInput();
			}
		} else {
			// Checked before authType, so this instCode overrides the authType layouts.
			if ("48080000".equals(AppParams.instCode)) {
				setupCard();
				setupPasswordInput();

				smsZone.setVisibility(View.GONE);
				nameZone.setVisibility(View.GONE);
				idTypeZone.setVisibility(View.GONE);
				idZone.setVisibility(View.GONE);
				phoneZone.setVisibility(View.GONE);
			} else if ("0".equals(authRecord.getAuthType())) {
				setupNameAndId();
				setupCard();
				setupPasswordInput();

				if ("0".equals(AppParams.phoneFlag) && "0".equals(AppParams.smsFlag)) {
					phoneZone.setVisibility(View.VISIBLE);
					setupPhone();
					setupSmsZone();
				} else {
					smsZone.setVisibility(View.GONE);
					phoneZone.setVisibility(View.GONE);
				}
			} else if ("1".equals(authRecord.getAuthType())) {
					setupNameAndId();
					setupCard();
					setupPhone();
					setupSmsZone();

					passwordButton.setVisibility(View.GONE);
					phoneZone.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Leaves through the same exitAuth call as the back button.
		AuthUtils.exitAuth(this);
	}

	@Override
	public void onClick(View v) {
		// Clicks that AuthUtils.isFastClick reports are dropped entirely.
		if (!AuthUtils.isFastClick()) {
			if (v.getId() == AuthUtils.getResourceId(AuthUtils.packageName, "id",
					"btn_back")) {
				AuthUtils.exitAuth(this);
			} else if (v.getId() == AuthUtils.getResourceId(AuthUtils.packageName,
					"id", "btn_ok")) {
				// Any exception in the OK branch is only printed; the user sees no message.
				try {
					if (AuthUtils.jsbMode) {
						if ("0".equals(authRecord.getAuthType())) {
							// The PIN is read from the password button's own text, trimmed.
							String passwordStr = ((Button) passwordButton)
									.getText().toString().trim();
							if (passwordStr == null || passwordStr.equals(""))
								Toast.makeText(DebitCardAuth.this, "密码不能为空！",
										Toast.LENGTH_SHORT).show();
							else if (passwordStr.length() != 6)
								Toast.makeText(DebitCardAuth.this, "请输入长度为6的密码",
										Toast.LENGTH_SHORT).show();
							else {
								// The PIN is encrypted with the card number and AppParams.pinKey
								// before it is handed to the task; the trailing five arguments are
								// empty.
								PinSubmitTask pinST = new PinSubmitTask(
										DebitCardAuth.this,
										authRecord.getIdType(), authRecord
												.getIdNo(), authRecord
												.getName(), PinCipher
												.encrypt(passwordStr, authRecord.getCardNo(), AppParams.pinKey),
										"", "", "", "", ""); // 密码加密
								pinST.execute();
							}
						}
					} else {
						if ("48080000".equals(AppParams.instCode)) {
							String passwordStr = ((Button) passwordButton)
									.getText().toString().trim();
							if (passwordStr == null || passwordStr.equals(""))
								Toast.makeText(DebitCardAuth.this, "密码不能为空！",
										Toast.LENGTH_SHORT).show();
							else if (passwordStr.length() != 6)
								Toast.makeText(DebitCardAuth.this, "请输入长度为6的密码",
										Toast.LENGTH_SHORT).show();
							else {
								// This path sends empty ID type, ID number and name.
								PinSubmitTask pinSubmitTask = new PinSubmitTask(
										DebitCardAuth.this, "", "", "",
										PinCipher.encrypt(passwordStr, authRecord.getCardNo(), AppParams.pinKey),
										"", "", "", "", ""); // 第一个参数是证件类型，第二个证件号码，第三个证件姓名
								pinSubmitTask.execute();
							}
						}
						else {
							// Each field is taken from its editor when that editor is shown; an
							// empty value shows a toast and returns before any task starts.
							// Otherwise the field is taken from AppParams when it is not "". Typed
							// values are also written back to AppParams.
							if (nameEdit.isShown()) {
								String temp = nameEdit.getText().toString()
										.trim();

								if (temp == null || temp.equals("")) {
									Toast.makeText(DebitCardAuth.this,
											"姓名不能为空！", Toast.LENGTH_SHORT)
											.show();
									return;
								}
								authRecord.setName(temp);
								AppParams.name = authRecord
										.getName();
							} else if (!"".equals(AppParams.name)) {
								authRecord.setName(AppParams.name);
							}

							// The selected display name is turned into its code, so choosing "护照"
							// stores "03" in both authRecord and AppParams.
							if (idTypeSpinner.isShown()) {
								String temp = (String) idTypeSpinner
										.getSelectedItem();
								if (temp == null || temp.equals("")
										|| "证件类型".equals(temp)) {
									Toast.makeText(DebitCardAuth.this,
											"证件类型不能为空！", Toast.LENGTH_SHORT)
											.show();
									return;
								}
								authRecord.setIdType(toIdTypeCode(temp));
								AppParams.idType = authRecord
										.getIdType();

							} else if (!"".equals(AppParams.idType)) {
								authRecord.setIdType(AppParams.idType);
							}

							if (idNoEdit.isShown()) {
								String temp = idNoEdit.getText().toString()
										.trim();
								if (temp == null || temp.equals("")) {
									Toast.makeText(DebitCardAuth.this,
											"证件号码不能为空！", Toast.LENGTH_SHORT)
											.show();
									return;
								}
								authRecord.setIdNo(temp);
								AppParams.idNo = authRecord.getIdNo();
							} else if (!"".equals(AppParams.idNo)) {
								authRecord.setIdNo(AppParams.idNo);
							}
							//卡号
							if (cardNoEdit.isShown()) {
								String temp = cardNoEdit.getText().toString()
										.trim();

								if (temp == null || temp.equals("")) {
									Toast.makeText(DebitCardAuth.this,
											"卡号不能为空！", Toast.LENGTH_SHORT)
											.show();
									return;
								}
								authRecord.setCardNo(temp);
								AppParams.cardNo = authRecord
										.getCardNo();
							} else if (!"".equals(AppParams.cardNo)) {
								authRecord.setCardNo(AppParams.cardNo);
							}
							// A phone is needed only when phoneFlag and smsFlag are both "0". In
							// that case a 6-character SMS code sends the encrypted PIN through
							// CheckSmsTask; otherwise the PIN goes straight to PinSubmitTask.
							if ("0".equals(authRecord.getAuthType())) {
								if ("0".equals(AppParams.phoneFlag) && "0".equals(AppParams.smsFlag)) {
									if (phoneEdit.isShown()) {
										String temp = phoneEdit.getText()
												.toString().trim();
										if (temp == null || temp.equals("")) {
											Toast.makeText(DebitCardAuth.this,
													"手机号码不能为空！",
													Toast.LENGTH_SHORT).show();
											return;
										}
										if (!isValidPhone(temp)) {
											Toast.makeText(DebitCardAuth.this,
													"请输入有效的手机号码！",
													Toast.LENGTH_SHORT).show();
											return;
										}
										authRecord.setPhone(temp);
										AppParams.phone = authRecord
												.getPhone();
									} else if (!"".equals(AppParams.phone)) {
										authRecord
												.setPhone(AppParams.phone);
									}
								}

								String passwordStr = ((Button) passwordButton)
										.getText().toString().trim();

								// The PIN must be non-empty and exactly 6 characters; each failure
								// only shows a toast, and no task starts.
								if (passwordStr == null
										|| passwordStr.equals(""))
									Toast.makeText(DebitCardAuth.this,
											"密码不能为空！", Toast.LENGTH_SHORT)
											.show();
								else if (passwordStr.length() != 6)
									Toast.makeText(DebitCardAuth.this,
											"请输入长度为6的密码", Toast.LENGTH_SHORT)
											.show();
								else {
									if ("0".equals(AppParams.phoneFlag) && "0".equals(AppParams.smsFlag)) {
										String checkCodeStr = smsCodeEdit
												.getText().toString().trim();
										if (checkCodeStr == null
												|| checkCodeStr.equals("")) {
											Toast.makeText(DebitCardAuth.this,
													"验证码不能为空！",
													Toast.LENGTH_SHORT).show();
										} else if (checkCodeStr.length() != 6) {
											Toast.makeText(DebitCardAuth.this,
													"请输入有效的验证码",
													Toast.LENGTH_SHORT).show();
										} else {
											CheckSmsTask checkSmsTask = new CheckSmsTask(
													DebitCardAuth.this,
													checkCodeStr,
													authRecord,
													PinCipher
															.encrypt(passwordStr, authRecord.getCardNo(), AppParams.pinKey));
											checkSmsTask.execute();
										}
									} else {
										PinSubmitTask pinSubmitTask = new PinSubmitTask(
												DebitCardAuth.this, authRecord.getIdType(),
												authRecord.getIdNo(),
												authRecord.getName(), PinCipher.encrypt( passwordStr,
														authRecord.getCardNo(), AppParams.pinKey), "", "", "",
												"", "");
										pinSubmitTask.execute();
									}
								}
							}
							else if ("1".equals(authRecord.getAuthType())) {
								if (phoneEdit.isShown()) {
									String temp = phoneEdit.getText()
											.toString().trim();
									if (temp == null || temp.equals("")) {
										Toast.makeText(DebitCardAuth.this,
												"手机号码不能为空！",
												Toast.LENGTH_SHORT).show();
										return;
									}
									if (!isValidPhone(temp)) {
										Toast.makeText(DebitCardAuth.this,
												"请输入有效的手机号码！",
												Toast.LENGTH_SHORT).show();
										return;
									}
									authRecord.setPhone(temp);
									AppParams.phone = authRecord
											.getPhone();
								} else if (!"".equals(AppParams.phone)) {
									authRecord.setPhone(AppParams.phone);
								}

								String checkCodeStr = smsCodeEdit.getText()
										.toString().trim();
								if (checkCodeStr == null
										|| checkCodeStr.equals("")) {
									Toast.makeText(DebitCardAuth.this,
											"验证码不能为空！", Toast.LENGTH_SHORT)
											.show();
								} else if (checkCodeStr.length() != 6) {
									Toast.makeText(DebitCardAuth.this,
											"请输入有效的验证码", Toast.LENGTH_SHORT)
											.show();
								} else {
									CheckSmsTask checkSmsTask = new CheckSmsTask(
											DebitCardAuth.this, checkCodeStr,
											authRecord, "");
									checkSmsTask.execute();
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (v.getId() == AuthUtils.getResourceId(AuthUtils.packageName,
					"id", "btn_help")) {
				Intent helpIntent = new Intent(DebitCardAuth.this,
						HelpMain.class);
				DebitCardAuth.this.startActivity(helpIntent);
			} else if (v.getId() == AuthUtils.getResourceId(AuthUtils.packageName,
					"id", "et_password")) {
				// Opens the keyboard dialog with a 6-character limit. When jsbMode is off, it
				// scrolls by the display height; ScrollView clamps this to its bottom, which keeps
				// the field in view.
				showKeyboard("et_password", "6位银行卡密码", 6);
				if (!AuthUtils.jsbMode) {
					scrollView.scrollTo(0, getWindowManager()
							.getDefaultDisplay().getHeight());
				}
			} else if (v.getId() == AuthUtils.getResourceId(AuthUtils.packageName,
					"id", "btn_get_dynamic_sms")) {
				// The number comes from the editor when the editor is shown or AppParams.phone is
				// "". Otherwise it comes from AppParams.phone, which may be null and then takes
				// the empty-number toast.
				String phoneStr = "";

				if (phoneEdit.isShown() || "".equals(AppParams.phone)) {
					phoneStr = phoneEdit.getText().toString().trim();
				} else {
					phoneStr = AppParams.phone;
				}

				if (phoneStr == null || phoneStr.equals("")) {
					Toast.makeText(DebitCardAuth.this, "请输入有效的手机号！",
							Toast.LENGTH_SHORT).show();
				} else if (isValidPhone(phoneStr)) {
					SmsSendTask smsSendTask = new SmsSendTask(
							DebitCardAuth.this, phoneStr);
					smsSendTask.execute();
					// The number the code was sent to is kept in authRecord, and the resend
					// countdown drives smsButton.
					authRecord.setPhone(phoneStr);
					countdown.bind(smsButton);
					countdown.start();
					Toast.makeText(DebitCardAuth.this, "请注意查收短信",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(DebitCardAuth.this, "请输入有效的手机号码！",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * The package name has to be known before any getResourceId lookup. jsbMode sets it here;
	 * otherwise the caller must already have set it, or the empty check below ends the activity.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (AuthUtils.jsbMode) {
			AuthUtils.setPackageName(getPackageName());
			instance = this;
		}

		// 进程被回收后重建时参数已丢失
		if (savedInstanceState != null
				&& "".equals(AppParams.sessionId)) {
			if (AuthUtils.jsbMode) {
				AuthUtils.notifyFailure(DebitCardAuth.this,
						"9902", "非法操作,请退出后重新认证",
						"系统内存被回收");
			} else {
				AuthUtils.returnFailure(DebitCardAuth.this,
						"9902", "非法操作,请退出后重新认证",
						"系统内存被回收");
			}
			return;
		}
		//非法调用
		if ("".equals(AuthUtils.packageName)) {
			if (AuthUtils.jsbMode) {
				AuthUtils.notifyFailure(DebitCardAuth.this,
						"9902", "非法操作,请退出后重新认证",
						null);
			} else {
				AuthUtils.returnFailure(DebitCardAuth.this,
						"9902", "非法操作,请退出后重新认证",
						null);
			}
			return;
		}
		// The platform requires requestWindowFeature to be called before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (AuthUtils.jsbMode) {
			setContentView(AuthUtils.getResourceId(AuthUtils.packageName, "layout",
					"jsb_debitcard_auth"));
			if (progressDialog == null) {
				progressDialog = new Dialog(DebitCardAuth.this,
						AuthUtils.getResourceId(AuthUtils.packageName, "style",
								"cpay_MyDialog"));
				progressDialog
						.setContentView(AuthUtils
								.getResourceId(AuthUtils.packageName, "layout",
										"jsb_dialog_progress"));
				progressDialog.setCancelable(false);
				progressDialog.setCanceledOnTouchOutside(false);
			}
			// Shown before initAuthData starts InitTask; it is not cancelable by back or by
			// touching outside.
			progressDialog.show();
			initAuthData();
		} else {
			setContentView(AuthUtils.getResourceId(AuthUtils.packageName, "layout",
					"valbedor_debitcard_auth"));
			// No required-field checks on this path; AppParams is used as already filled.
			authRecord = new AuthRecord();
			authRecord.setMerId(AppParams.merId);
			authRecord.setAuthType(AppParams.authType);
		}
		// Must load before initView, because setupNameAndId uses idTypes for the spinner and for
		// idTypeName.
		idTypes = getResources().getStringArray(
				AuthUtils.getResourceId(AuthUtils.packageName, "array", "cp_idtype"));

		okButton = (Button) findViewById(AuthUtils.getResourceId(
				AuthUtils.packageName, "id", "btn_ok"));
		okButton.setOnClickListener(this);
		okButton.setText(AuthUtils.getResourceId(AuthUtils.packageName, "string",
				"cp_ok"));

		backButton = (Button) findViewById(AuthUtils.getResourceId(
				AuthUtils.packageName, "id", "btn_back"));
		backButton.setOnClickListener(this);
		passwordButton = (Button) findViewById(AuthUtils.getResourceId(
				AuthUtils.packageName, "id", "et_password"));
		// These lookups must come before initView, which changes their visibility.
		if (!AuthUtils.jsbMode) {
			helpButton = (Button) findViewById(AuthUtils.getResourceId(AuthUtils.packageName, "id", "btn_help"));
			helpButton.setOnClickListener(this);

			scrollView = (ScrollView) findViewById(AuthUtils.getResourceId(
					AuthUtils.packageName, "id", "scroll_view"));
			phoneZone = (RelativeLayout) findViewById(AuthUtils.getResourceId(
					AuthUtils.packageName, "id", "phone_zone"));
			nameZone = (RelativeLayout) findViewById(AuthUtils.getResourceId(
					AuthUtils.packageName, "id", "name_zone"));
			idTypeZone = (RelativeLayout) findViewById(AuthUtils.getResourceId(
					AuthUtils.packageName, "id", "idtype_zone"));
			idZone = (RelativeLayout) findViewById(AuthUtils.getResourceId(
					AuthUtils.packageName, "id", "id_zone"));
			identityInfoZone = (RelativeLayout) findViewById(AuthUtils.getResourceId(
					AuthUtils.packageName, "id", "shenf_info"));
			smsZone = (LinearLayout) findViewById(AuthUtils.getResourceId(
					AuthUtils.packageName, "id", "dynamic_sms_zone"));
			initView();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
}
