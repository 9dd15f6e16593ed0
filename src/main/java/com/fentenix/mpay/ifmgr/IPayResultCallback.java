/*
 * Declares the single callback through which a game receives a payment's outcome.
 */
package com.fentenix.mpay.ifmgr;

/**
 * 游戏实现的支付结果回调。resultCode: 1001 成功, 1002 失败, 1003 取消/退出;
 * signValue 为加密的 "exOrderNo&resultCode" 或 ""; resultInfo 为 "appId&chargePoint&exOrderNo"。
 */
public interface IPayResultCallback {
	void onPayResult(int resultCode, String signValue, String resultInfo);
}
