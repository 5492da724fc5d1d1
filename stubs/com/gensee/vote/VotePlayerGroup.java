// Stand-in for the GenSee SDK's VotePlayerGroup (a type only).
package com.gensee.vote;

public class VotePlayerGroup {
}
