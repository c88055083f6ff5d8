// Stand-in for the server's session id of a user (in package unnamed, where its caller imports it): 0 is no session.
package unnamed

class UserSid(val id: Int)
