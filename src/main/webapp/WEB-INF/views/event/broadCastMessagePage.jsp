<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Broadcast a message</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Broadcast a message</h2>
<p>To the society's directors and secretary.</p>
<form method="post" action="${ctx}/event/submitBroadCastMessage.htm">
	<p><textarea name="message" required="required"></textarea></p>
	<button type="submit">Send</button>
</form>
</body>
</html>
