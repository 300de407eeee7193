/*
 * Declares two lookups, one from a request and one from a query.
 */
package unnamed;

public interface ItemResolver {
    FirstResult resolveFirst(ResolveRequest resolveRequest, boolean eyeTestData);
    SecondResult resolveSecond(ResolveQuery resolveQuery, boolean useIndex);
}
