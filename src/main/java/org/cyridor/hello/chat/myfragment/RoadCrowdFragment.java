package org.cyridor.hello.chat.myfragment;

/**
 * The "拥堵" page of RoadDetailActivity: the road's jam videos of that level, listed and played as
 * UnblockedFragment does for clear roads.
 */
public class RoadCrowdFragment extends UnblockedFragment {
}
