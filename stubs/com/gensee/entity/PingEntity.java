// Stand-in for the GenSee SDK's PingEntity (a type only).
package com.gensee.entity;

public class PingEntity {
}
