<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Housing society</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Log in</h2>
<form id="loginForm">
	<label>E-mail or mobile number <input type="text" name="login" /></label>
	<label>Password <input type="password" name="password" /></label>
	<button type="submit">Log in</button>
	<span id="loginMessage"></span>
</form>
<p><a href="${ctx}/user/createNewUser.htm">New user</a></p>
<div id="advertisement"></div>
<h3>Forgot password</h3>
<form id="forgotForm">
	<label>E-mail or mobile number <input type="text" name="forgotUserName" /></label>
	<button type="submit">Send a new password</button>
	<span id="forgotMessage"></span>
</form>
<script>
$("#advertisement").load("${ctx}/ajaxadvertise/getAdvertisement.htm?pageName=Login");
$("#loginForm").submit(function(e) {
	e.preventDefault();
	$.post("${ctx}/ajaxuser/authenticateUser.htm", $(this).serialize(), function(data) {
		if (data.success) { window.location = "${ctx}/common/myDashboard.htm"; }
		else { $("#loginMessage").text("Wrong login or password."); }
	}, "json");
});
$("#forgotForm").submit(function(e) {
	e.preventDefault();
	$.post("${ctx}/ajaxuser/forgotPassword.htm", $(this).serialize(), function(data) {
		$("#forgotMessage").text(data.success ? "A new password was sent by mail." : "No such user.");
	}, "json");
});
</script>
</body>
</html>
