package com.prinetix.juhunpin.model;

/**
 * A shop entry of the goods page; its list is only held, so it has no fields.
 */
public class shopBean {
}
