package com.alipay.deviceid.apdid.netinfo;

import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备网络连接相关信息数据集合
 * 如ipv6和ipv4的tcp连接情况，外部监听端口情况等
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class NetConnections extends JsonSerializable{

	/**
	 * 设备创建的ipv4 tcp连接列表
	 */
	public List<TcpConnection> tcp4Connections = new ArrayList<TcpConnection>();
	/**
	 * 设备创建的ipv6 tcp连接列表
	 */
	public List<TcpConnection> tcp6Connections = new ArrayList<TcpConnection>();

	/**
	 * 设备监听的外部可见端口号列表
	 */
	public HashSet<String> outerPorts = new HashSet<String>();
	
	public NetConnections() {
		
	}
	
	/**
	 * 　添加ipv4的tcp连接信息
	 * 
	 * @param local	本地地址
	 * @param port	本地端口
	 * @param remote	远程地址
	 */
	public final void addTcp4(String local, String port, String remote){

		//遍历所有的tcp4报文信息中已有的tcp连接信息 如果存在已有信息
		//本消息对应同一个localAddress 则将端口和remote追加
		for(TcpConnection conn:tcp4Connections){
			// Matching is exact string equality on the local address. Ports and remotes are
			// appended side by side without deduplication, so the i-th port goes with the i-th
			// remote.
			if(conn.localAddress.equals(local)){
				conn.ports.add(port);
				conn.remoteAddresses.add(remote);
				return;
			}
		}
		
		//如果原有的tcp连接信息表中没有该本地地址的话，添加新记录.
		TcpConnection conn = new TcpConnection();
		// First entry for this local address. Later calls with the same address extend this
		// object.
		conn.localAddress = local;
		conn.ports.add(port);
		conn.remoteAddresses.add(remote);
		tcp4Connections.add(conn);
	
	}

	/**
	 * 　添加ipv6的tcp连接信息
	 * @param local	本地地址
	 * @param port	本地端口
	 * @param remote	远程地址
	 */
	public final void addTcp6(String local, String port, String remote){
		// Same grouping as addTcp4, kept in a separate list for IPv6.
		for(TcpConnection conn:tcp6Connections){
			if(conn.localAddress.equals(local)){
				conn.ports.add(port);
				conn.remoteAddresses.add(remote);
				return;
			}
		}
		
		TcpConnection conn = new TcpConnection();
		conn.localAddress = local;
		conn.ports.add(port);
		conn.remoteAddresses.add(remote);
		tcp6Connections.add(conn);
	}

	/**
	 * TCP连接信息
	 *
	 */
	@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
	public final static class TcpConnection{

		/**
		 * 本地ip地址
		 */
		public String localAddress = "";

		/**
		 * 本地连接端口列表
		 */
		public List<String> ports = new ArrayList<String>();

		/**
		 * 远程连接的ip地址列表
		 */
		public List<String> remoteAddresses = new ArrayList<String>();

		/**
		 * 转化成json对象
		 * 
		 * @return
		 */
		public final JSONObject toJson(){
			try {
				// Returns null if building the object fails.
				JSONObject json = new JSONObject();
				json.put("local", localAddress);
				json.put("port", ports);
				json.put("remote", remoteAddresses);
				return json;
			} catch (JSONException e) {
				return null;
			}
		}

	}
	
	/**
	 * Builds and serializes the JSON text. The entries of each list accumulate under its key, an
	 * array once there are two. A failed put is logged and the loops carry on. The
	 * result is always a string, "{}" when nothing was added. The tcp reader calls this per row as
	 * a size measure, so its cost grows with the collected data.
	 */
	public final String toJson(){
		JSONObject json = new JSONObject();
		try{
			for(String s:outerPorts){
				try {
					json.accumulate("outerPort", s);
				} catch (JSONException e) {
					Logger.e(e);
				}
			}
			for(TcpConnection c:this.tcp4Connections){
				try {
					json.accumulate("tcp4", c.toJson());
				} catch (JSONException e) {
					Logger.e(e);
				}
			}
			for(TcpConnection c:this.tcp6Connections){
				try {
					json.accumulate("tcp6", c.toJson());
				} catch (JSONException e) {
					Logger.e(e);
				}
			}
		}catch (Throwable e) {
			Logger.e(e);
		}
		return json.toString();
		
	}


}
