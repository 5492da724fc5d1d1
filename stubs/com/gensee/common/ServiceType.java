// Stand-in for the GenSee SDK's ServiceType.
package com.gensee.common;

public enum ServiceType { WEBCAST }
