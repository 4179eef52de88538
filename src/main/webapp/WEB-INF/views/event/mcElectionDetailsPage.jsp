<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>MC election</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>MC election</h2>
<%@ include file="_ballotForm.jsp" %>
</body>
</html>
