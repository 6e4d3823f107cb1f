/*
 * Handles a bucket-ACL response by pull-parsing the XML body into an AccessControlPolicy with its
 * Owner and AccessControlList of grants. On success the parsed policy goes to the abstract success
 * hook. A parse failure, or a body without a policy element, is sent down the same failure path as
 * a transport error. Lifecycle and progress callbacks are final no-ops.
 */
package com.vivo.xuanyuan.services.handler;

import com.vivo.xuanyuan.exception.XuanYuanError;
import com.vivo.xuanyuan.model.Owner;
import com.vivo.xuanyuan.model.acl.AccessControlList;
import com.vivo.xuanyuan.model.acl.AccessControlPolicy;
import com.vivo.xuanyuan.model.acl.Grant;
import com.vivo.xuanyuan.model.acl.Grantee;
import com.vivo.xuanyuan.model.acl.GranteeEmail;
import com.vivo.xuanyuan.model.acl.GranteeId;
import com.vivo.xuanyuan.model.acl.GranteeUri;
import com.vivo.xuanyuan.model.acl.Permission;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public abstract class GetBucketACLResponceHandler extends
		XuanYuanHttpResponceHandler {

	@Override
	public final void onStart() {
		// DO NOTHING
	}

	@Override
	public final void onFinish() {
		// DO NOTHING

	}

	@Override
	public final void onCancel() {
		// DO NOTHING

	}

	@Override
	public final void onProgress(long bytesWritten, long totalSize) {
		// DO NOTHING.

	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers,
			byte[] response) {
		// A body that can't be parsed, or holds no AccessControlPolicy element, is a failure.
		AccessControlPolicy accessControlPolicy = parseXml(headers, response);
		if (accessControlPolicy == null) {
			// The failure keeps the original status code but has a null throwable, because
			// parseXml swallows its exceptions.
			onFailure(statusCode, headers, response, null);
			return;
		}
		onSuccess(statusCode, headers, accessControlPolicy);

	}
	
	/**
	 * Pull-parses the body into a policy. Any exception is printed and null is returned.
	 */
	private AccessControlPolicy parseXml(Header[] headers, byte[] response) {
		XmlPullParserFactory factory;
		// These partial objects live across loop iterations. Start tags create them and end tags
		// link them into the policy.
		AccessControlPolicy accessControlPolicy = null;
		AccessControlList accessControlList = null;
		Owner owner = null;
		Grant grant = null;
		Grantee grantee = null;
		Permission per = null;
		try {
			factory = XmlPullParserFactory.newInstance();
		XmlPullParser xmlPullParser = factory.newPullParser();
		// A null body makes the stream constructor throw, and the catch-all below turns that into
		// a null result.
		xmlPullParser.setInput(new ByteArrayInputStream(response), "UTF-8");
		
		int type = xmlPullParser.getEventType();
		while (XmlPullParser.END_DOCUMENT != type) {
			// The Owner and Grantee branches move the parser and overwrite name, so later checks
			// in the same event test the inner element's name.
			String name = xmlPullParser.getName();
			switch (type) {
			case XmlPullParser.START_TAG:
				if ("AccessControlPolicy".equalsIgnoreCase(name)) {
					accessControlPolicy = new AccessControlPolicy();
				}
				// ID and DisplayName must be the first two elements inside Owner; whitespace
				// between the tags is skipped.
				if ("Owner".equalsIgnoreCase(name)) {
					owner = new Owner();
					// nextTag skips whitespace only; non-whitespace text here throws, and the
					// whole parse returns null.
					xmlPullParser.nextTag();
					name = xmlPullParser.getName();
					if ("ID".equalsIgnoreCase(name)) {
						// nextText leaves the parser on ID's end tag, so the next nextTag lands on
						// the following start tag.
						owner.setId(xmlPullParser.nextText());
					}
					xmlPullParser.nextTag();
					name = xmlPullParser.getName();
					if ("DisplayName".equalsIgnoreCase(name)) {
						owner.setDisplayName(xmlPullParser.nextText());
					}
				}
				if (name.equalsIgnoreCase("AccessControlList")) {
					accessControlList = new AccessControlList();
				}
				if ("Grant".equalsIgnoreCase(name)) {
					grant = new Grant();
				}
				// Only EmailAddress, URI and ID grantee forms are recognised, and the element must
				// be the first element after Grantee.
				if ("Grantee".equalsIgnoreCase(name)) {
					xmlPullParser.nextTag();
					name = xmlPullParser.getName();
					if ("EmailAddress".equalsIgnoreCase(name)) {
						grantee = new GranteeEmail();
						grantee.setIdentifier(xmlPullParser.nextText());
					} else if ("URI".equalsIgnoreCase(name)) {
						// URI grantees are built by GranteeUri.parse instead of setIdentifier.
						grantee = GranteeUri.parse(xmlPullParser.nextText());
					} else if ("ID".equalsIgnoreCase(name)) {
						grantee = new GranteeId();
						grantee.setIdentifier(xmlPullParser.nextText());
					}
				}
				if ("Permission".equalsIgnoreCase(name)) {
					per = Permission.getInstance(xmlPullParser.nextText());
				}
				break;

			case XmlPullParser.END_TAG:
				if (name.equalsIgnoreCase("AccessControlList")) {

				}
				if ("Grant".equalsIgnoreCase(name)) {
					// The grantee and permission parsed most recently are attached; they are not
					// cleared between grants.
					grant.setGrantee(grantee);
					grant.setPermission(per);
					// This needs an earlier AccessControlList start tag; without one the call
					// throws and parsing yields null.
					accessControlList.addGrant(grant);
				}
				if ("AccessControlPolicy".equalsIgnoreCase(name)) {
					// The list and owner must be complete before the policy closes. For example,
					// Owner ID a and one Grant with Grantee ID x give a policy with owner a and a
					// single GranteeId x grant.
					accessControlPolicy.setAccessControlList(accessControlList);
					accessControlPolicy.setOwner(owner);
				}
				break;
			}
			// next() also steps over text and other events, which fall outside the switch.
			type = xmlPullParser.next();
		}
		
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		// The result is null when no AccessControlPolicy start tag was seen.
		return accessControlPolicy;
	}

	public abstract void onSuccess(int statusCode, Header[] headers,
			AccessControlPolicy accessControlPolicy);

	@Override
	public final void onFailure(int statusCode, Header[] headers,
			byte[] response, Throwable e) {
		onFailure(statusCode, new XuanYuanError(statusCode, response, e),
				headers, response == null ? "" : new String(response), e);
	}

	public abstract void onFailure(int statusCode, XuanYuanError error,
			Header[] headers, String content, Throwable e);

}
