package unnamed;

/** Placeholder until the learning screen's ResultBlock lands on main (dropped on merge). */
public class ResultBlock {
}
